/*
 * Shows a purchase-confirmation dialog centered on the screen, with cancel and confirm buttons,
 * and applies the chosen purchase to the shop. The constructor loads the bitmaps and computes
 * every position once. The owning ShopView forwards drawing and touches to this object while the
 * dialog is open. A press on confirm calls buy(), then returns the shop to STATE_NORMAL and
 * refreshes its buttons. A press on cancel only returns to STATE_NORMAL.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;
import sr.saveprincess.view.ShopView;

public class ShopViewTiShiGouMai {

	public ShopView shopView;
	public Bitmap bmp_background;
	public Bitmap bmp_queren;
	public Bitmap bmp_quxiao;
	
	public float width_background;
	public float height_background;
	public float width_button;
	public float height_button;
	
	public float weizhix_background;
	public float weizhiy_background;
	public float weizhix_quxiao;
	public float weizhiy_quxiao;
	public float weizhix_queren;
	public float weizhiy_queren;
	
	/** 
	 * 0:护身卡
	 * 1:武器卡
	 */
	public int biaoqian;
	/**
	 * Purchase slot from 1 to 5; with biaoqian it selects the branch in buy(), and any other value
	 * makes buy() do nothing.
	 */
	public int buttonId;

	public ShopViewTiShiGouMai(ShopView shopView, int biaoqian, int buttonid) {
		this.shopView = shopView;
		this.biaoqian = biaoqian;
		this.buttonId = buttonid;
		bmp_background = LoadImage.createImageById(shopView.mainSurfaceView.mainActivity, R.drawable.shopview_tishigoumai1);
		bmp_queren = LoadImage.createImageById(shopView.mainSurfaceView.mainActivity, R.drawable.shopview_tishi_button_queren1);
		bmp_quxiao = LoadImage.createImageById(shopView.mainSurfaceView.mainActivity, R.drawable.shopview_tishi_button_quxiao1);
		
		// Both buttons use the confirm bitmap's size, so the cancel hit box assumes its bitmap is
		// the same size.
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		width_button = bmp_queren.getWidth();
		height_button = bmp_queren.getHeight();
		
		// Centers the unscaled background bitmap on the screen.
		weizhix_background = MainActivity.screenW / 2.0f - width_background / 2.0f;
		weizhiy_background = MainActivity.screenH / 2.0f - height_background / 2.0f;
		
		// Button centers sit at fixed fractions of the background: cancel at 17.2/24.2 of the
		// width, confirm at 20.8/24.2, and both at 2.9/7 of the height. With a 242-pixel-wide
		// background, the cancel center lies 172 pixels from the left edge and the confirm center
		// 208 pixels from it.
		weizhix_quxiao = weizhix_background + width_background * 17.2f / 24.2f - width_button / 2;
		weizhiy_quxiao = weizhiy_background + height_background * 2.9f / 7.0f - height_button / 2;
		
		weizhix_queren = weizhix_background + width_background * 20.8f / 24.2f - width_button / 2;
		weizhiy_queren = weizhiy_background + height_background * 2.9f / 7.0f - height_button / 2;
		
	}
	
	public void myDraw(Canvas canvas, Paint paint){
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		canvas.drawBitmap(bmp_quxiao, weizhix_quxiao, weizhiy_quxiao, paint);
		canvas.drawBitmap(bmp_queren, weizhix_queren, weizhiy_queren, paint);
	}
	
	public void onToucheEvent(MotionEvent e){
		float x = e.getX();
		float y = e.getY();
		
		// Only ACTION_DOWN is handled, so a single press triggers the action without waiting for
		// release.
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The bounds are strict, so a touch exactly on a button edge misses it.
			if(x > weizhix_queren && x < weizhix_queren + width_button
					&& y > weizhiy_queren && y < weizhiy_queren + height_button){
				shopView.mainSurfaceView.gameView.playSound(0);
				// The purchase runs before the dialog closes and the shop buttons are refreshed.
				buy();
				shopView.currentState = ShopView.STATE_NORMAL;
				shopView.updata_button();
			}
			else if(x > weizhix_quxiao && x < weizhix_quxiao + width_button
					&& y > weizhiy_quxiao && y < weizhiy_quxiao + height_button){
				shopView.mainSurfaceView.gameView.playSound(0);
				shopView.currentState = ShopView.STATE_NORMAL;
			}
			break;
		}
	}
	
	public void buy(){
		// For slots 1 to 4, when the ShopView getter returns true, the matching button's bitmap is
		// swapped to its bmp_bunenggoumai image. Slot 5 calls its getter but ignores the result,
		// so its bitmap never changes here.
		switch (biaoqian) {
		case ShopView.TYPE_hushenfu:
			switch (buttonId) {
			case 1:
				if(shopView.getFuXinYun()){
					shopView.huShenXuanXiangKa.button01.bmp = shopView.huShenXuanXiangKa.button01.bmp_bunenggoumai;
				}
				break;
			case 2:
				if(shopView.getFuHeiAn()){
					shopView.huShenXuanXiangKa.button02.bmp = shopView.huShenXuanXiangKa.button02.bmp_bunenggoumai;
				}
				break;
			case 3:
				if(shopView.getFuShouhu()){
					shopView.huShenXuanXiangKa.button03.bmp = shopView.huShenXuanXiangKa.button03.bmp_bunenggoumai;
				}
				break;
			case 4:
				if(shopView.getFuMoli()){
					shopView.huShenXuanXiangKa.button04.bmp = shopView.huShenXuanXiangKa.button04.bmp_bunenggoumai;
				}
				break;
			case 5:
				shopView.getFuShenlong();
				break;
			}
			break;
		case ShopView.TYPE_wuqi:
			switch (buttonId) {
			case 1:
				if(shopView.getJianDadi()){
					shopView.wuqiXuanXiangKa.button01.bmp = shopView.wuqiXuanXiangKa.button01.bmp_bunenggoumai;
				}
				break;
			case 2:
				if(shopView.getJianJingling()){
					shopView.wuqiXuanXiangKa.button02.bmp = shopView.wuqiXuanXiangKa.button02.bmp_bunenggoumai;
				}
				break;
			case 3:
				if(shopView.getJianZhuoyue()){
					shopView.wuqiXuanXiangKa.button03.bmp = shopView.wuqiXuanXiangKa.button03.bmp_bunenggoumai;
				}
				break;
			case 4:
				if(shopView.getJianZhanHun()){
					shopView.wuqiXuanXiangKa.button04.bmp = shopView.wuqiXuanXiangKa.button04.bmp_bunenggoumai;
				}
				break;
			case 5:
				shopView.getJianYongZhe();
				break;
			}
			break;
		}
	}
	
	
}
