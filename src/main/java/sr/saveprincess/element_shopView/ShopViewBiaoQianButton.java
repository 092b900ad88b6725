/*
 * Draws one tab of the shop and tests touches on it. The bitmap is chosen by type from ShopView,
 * and the position is a share of the background's size. While the static ShopView.type equals this
 * tab's type, the selection bitmap is drawn centred behind it.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;

/**
 * Tab of one shop card, with the selection mark behind it while its card is shown.
 */
public class ShopViewBiaoQianButton {

	public ShopViewXuanXiangKa xuanXiangKa;
	public int type;
	public Bitmap bmp;
	public Bitmap bmp_xuanze;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;

	public ShopViewBiaoQianButton(ShopViewXuanXiangKa xuanXiangKa, int type) {
		this.xuanXiangKa = xuanXiangKa;
		this.type = type;
		ShopView shopView = xuanXiangKa.shopView;
		bmp = type == ShopView.TYPE_hushenfu ? shopView.bmp_button_hushenfu : shopView.bmp_button_wuqi;
		bmp_xuanze = shopView.bmp_button_xuanze;
		width = bmp.getWidth();
		height = bmp.getHeight();
		// Side by side at the background's top left, in background units.
		weizhix = shopView.background.weizhix + shopView.background.width * (40 + 110 * type) / 800;
		// Example on an 800x480 background: type 0 sits at x 40, type 1 at x 150, and both at y
		// 105.
		weizhiy = shopView.background.weizhiy + shopView.background.height * 105 / 480;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		if (ShopView.type == type) {
			canvas.drawBitmap(bmp_xuanze, weizhix - (bmp_xuanze.getWidth() - width) / 2,
					weizhiy - (bmp_xuanze.getHeight() - height) / 2, paint);
		}
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	public boolean isBeTouch(float touchx, float touchy) {
		// Touches arrive in screen pixels and are divided by ShopView's scale to reach background
		// units; edges are excluded. With scalex 2, a touch at x 300 is tested as 150.
		touchx = touchx / xuanXiangKa.shopView.scalex;
		touchy = touchy / xuanXiangKa.shopView.scaley;
		return touchx > weizhix && touchx < weizhix + width && touchy > weizhiy && touchy < weizhiy + height;
	}
}
