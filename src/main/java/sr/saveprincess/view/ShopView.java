/*
 * Runs the shop screen for amulets and weapons: loads its bitmaps, scales the background art to
 * the screen and draws the tab cards, the gold display and the overlays. Purchases live in the
 * shared preferences. Each buy method checks the stored gold, and for most items that the previous
 * item in its chain is owned, then sets the item's flag and deducts the price through xiaohaoGold.
 * The two top items are handed to MainActivity instead. currentState decides which layer gets
 * touches and which overlay is drawn, and init must follow loadRes because it reads the background
 * bitmap's size.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_shopView.ShopViewBackground;
import sr.saveprincess.element_shopView.ShopViewGold;
import sr.saveprincess.element_shopView.ShopViewJinBiBuZu;
import sr.saveprincess.element_shopView.ShopViewTiShiGouMai;
import sr.saveprincess.element_shopView.ShopViewTuichuButton;
import sr.saveprincess.element_shopView.ShopViewXuanXiangKa;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;

public class ShopView {
	
	public MainSurfaceView mainSurfaceView;
	public ShopViewBackground background;
	public ShopViewTuichuButton tuichu;
	/**
	 * Static, so the selected tab is shared by all ShopView instances and kept when a new one is
	 * built.
	 */
	public static int type=1;//显示的商店类型；0:护身符 1:武器
	public static final int TYPE_hushenfu=0;
	public static final int TYPE_wuqi=1;
	public ShopViewXuanXiangKa huShenXuanXiangKa;
	public ShopViewXuanXiangKa wuqiXuanXiangKa;
	public ShopViewGold jinbi;
	
	/**
	 * Factors that map background-art coordinates to screen pixels; everything drawn between save
	 * and restore in myDraw uses art coordinates.
	 */
	public float scalex;
	public float scaley;
	
	public Bitmap bmp_backgroud;
	public Bitmap bmp_tuichu;
	public Bitmap bmp_wuqi;
	public Bitmap bmp_hushenfu;
	public Bitmap bmp_button_wuqi;
	public Bitmap bmp_button_hushenfu;
	public Bitmap bmp_button_xuanze;
	public Bitmap bmp_button_yijing;
	public Bitmap bmp_goumai;
	public Bitmap bmp_bunenggoumai;
	public Bitmap bmp_jinbibuzu;
	
	Bitmap goumaijinbi;
	Bitmap buyjinbi;
	public ShopViewJinBiBuZu jinbibuzu;
	public ShopViewTiShiGouMai tishiGouMai;
	
	/**
	 * Digit bitmaps 0 to 9, indexed by the digit's value.
	 */
	public int[] int_shuzi = { R.drawable.shopview_shuzi_0,R.drawable.shopview_shuzi_1,
		     R.drawable.shopview_shuzi_2,R.drawable.shopview_shuzi_3,
		     R.drawable.shopview_shuzi_4,R.drawable.shopview_shuzi_5,
		     R.drawable.shopview_shuzi_6,R.drawable.shopview_shuzi_7,
		     R.drawable.shopview_shuzi_8,R.drawable.shopview_shuzi_9};
	    
	public Bitmap[] bmp_shuzi = new Bitmap[int_shuzi.length];
	
	public ShopView(MainSurfaceView mainSurfaceView){
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		init();
	}
	
	public void loadRes(){
		bmp_button_yijing=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_yijing);
		bmp_backgroud=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_background);
		bmp_tuichu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_chacha);
		bmp_button_hushenfu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_hushenfu);
		bmp_button_wuqi=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_wuqi);
		bmp_button_xuanze=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_xuanze);
		bmp_hushenfu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_hushenfu);
		bmp_wuqi=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_wuqi);
		bmp_goumai=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_goumai);
		bmp_bunenggoumai=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_bunenggoumai);
		for(int i=0;i<int_shuzi.length;i++){
			bmp_shuzi[i]=LoadImage.createImageById(mainSurfaceView.mainActivity, int_shuzi[i]);
		}
		
		bmp_jinbibuzu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_jinbibuzu);
		goumaijinbi = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.goumaijinbi);
		buyjinbi = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.buy);
	}
	public void init(){
		// Screen size divided by background size, so the art fills the screen; width and height
		// scale independently.
		scalex=MainActivity.screenW/bmp_backgroud.getWidth();
		scaley=MainActivity.screenH/bmp_backgroud.getHeight();
		
		background = new ShopViewBackground(this);
		huShenXuanXiangKa = new ShopViewXuanXiangKa(this, TYPE_hushenfu);
		wuqiXuanXiangKa = new ShopViewXuanXiangKa(this, TYPE_wuqi);
		tuichu = new ShopViewTuichuButton(this);
		jinbi=new ShopViewGold(this);
	}
	
	public void myDraw(Canvas canvas,Paint paint){
		canvas.save();
		canvas.scale(scalex, scaley);
		background.myDraw(canvas, paint);
		
		tuichu.myDraw(canvas, paint);
		huShenXuanXiangKa.myDraw(canvas, paint);
		wuqiXuanXiangKa.myDraw(canvas, paint);
		jinbi.myDraw(canvas, paint);
		// The positions (450,110) and (100,50) are in art coordinates, because the canvas is still
		// scaled.
		canvas.drawBitmap(goumaijinbi, 450, 110, paint);
		if(ShopViewXuanXiangKa.isBuy==true){
			canvas.drawBitmap(buyjinbi, 100, 50, paint);
		}
		canvas.restore();
		
		// Overlays are drawn after restore, so they use unscaled screen coordinates. They appear
		// only when the state matches and the object has been assigned.
		if(currentState==STATE_TISHI&&tishiGouMai!=null){
			tishiGouMai.myDraw(canvas, paint);
		}
		if(currentState==STATE_JINBIBUZU&&jinbibuzu!=null){
			jinbibuzu.myDraw(canvas, paint);
		}
		
		
	}
	public void logic(){
		jinbi.logic();
	}
	
	
	/**
	 * Events are not filtered by action, so in STATE_JINBIBUZU the first event of any kind,
	 * including a finger-down, returns to normal.
	 */
	public void onToucheEvent(MotionEvent event){
		switch(currentState){
		case STATE_NORMAL:
			// Both tab cards and the close button see every event, and each decides for itself
			// whether it was hit.
			huShenXuanXiangKa.onToucheEvent(event);
			wuqiXuanXiangKa.onToucheEvent(event);
			tuichu.onTouchEvent(event);
			break;
		case STATE_TISHI:
			tishiGouMai.onToucheEvent(event);
			break;
		case STATE_JINBIBUZU:
			currentState=STATE_NORMAL;
			break;
		}
	
	}
	
	/**
	 * 获取当前玩家的金币数
	 * @return
	 */
	public int checkPlayerGold(){
		// Returns the stored gold, falling back to MainActivity.playergold when nothing has been
		// saved.
		return MainActivity.preferences.getInt("playergold", MainActivity.playergold);
	}
	/**
	 * 消耗金币的函数
	 * @param priece
	 */
	public void xiaohaoGold(int priece){
		// Reads, subtracts and commits with no lower bound; the buy methods call it only after
		// checking the balance. Example: 120 stored and a price of 50 leaves 70.
		int gold=checkPlayerGold();
		gold=gold-priece;
		
		MainActivity.editor.putInt("playergold", gold);
		MainActivity.editor.commit();
		
		
	}
	
	/**
	 * 购买福鑫运
	 * @return
	 */
	public boolean getFuXinYun(){
		boolean isgou =false;

		// The flag is committed before the gold, as two separate writes. Owning the item already
		// does not block the purchase, so the price is taken again.
		if(checkPlayerGold()>=50){
		isgou=true;
		MainActivity.editor.putInt("xingyun", 1);
		MainActivity.editor.commit();
		
		xiaohaoGold(50);}
		
		return isgou;
		
	}
	/**
	 * 购买福黑暗
	 * @return
	 */
	public boolean getFuHeiAn(){
		boolean isgou=false;
		// The amulet chain is xingyun, heian, shouhu, moli, at 50, 100, 300 and 500 gold; each one
		// after the first needs the previous flag set to 1.
		if(checkPlayerGold()>=100&&MainActivity.preferences.getInt("xingyun", 0)==1){
			isgou=true;
			MainActivity.editor.putInt("heian", 1);
			MainActivity.editor.commit();
			
			xiaohaoGold(100);
			
		}
		
		return isgou;
	}
	/**
	 * 购买福寿护
	 * @return
	 */
	public boolean getFuShouhu(){
		boolean isgou=false;
		if(checkPlayerGold()>=300&&MainActivity.preferences.getInt("heian", 0)==1){
			isgou=true;
			MainActivity.editor.putInt("shouhu", 1);
			MainActivity.editor.commit();
			xiaohaoGold(300);
		}
		return isgou;
	}
	/**
	 * 购买福魔力
	 * @return
	 */
	public boolean getFuMoli(){
		boolean isgou=false;
		if(checkPlayerGold()>=500&&MainActivity.preferences.getInt("shouhu", 0)==1){
			isgou=true;
			MainActivity.editor.putInt("moli", 1);
			MainActivity.editor.commit();
			xiaohaoGold(500);
		}
		return isgou;
	}
	/**
	 * 购买福神龙
	 */
	public void getFuShenlong(){
		// No gold check and no flag here; the purchase is handled entirely by MainActivity.
		mainSurfaceView.mainActivity.buyShenLongHuShenFu();
		
		
	}
	
	/**
	 * 购买剑大地
	 * @return
	 */
	public boolean getJianDadi(){
		boolean isgou=false;
		// First weapon, with no prerequisite. The chain is dadi, jingling, zhuoyue, zhanhun, at
		// 100, 300, 500 and 800 gold.
		if(checkPlayerGold()>=100){
			isgou=true;
			MainActivity.editor.putInt("dadi", 1);
			MainActivity.editor.commit();
			xiaohaoGold(100);
		}
		return isgou;
	}
	
	
	/**
	 * 购买剑晶灵
	 * @return
	 */
	public boolean getJianJingling(){
		boolean isgou=false;
		if(checkPlayerGold()>=300&&MainActivity.preferences.getInt("dadi", 0)==1){
			isgou=true;
			MainActivity.editor.putInt("jingling", 1);
			MainActivity.editor.commit();
			xiaohaoGold(300);
		}
		return isgou;
	}
	/**
	 * 购买剑卓越
	 * @return
	 */
	public boolean getJianZhuoyue(){
		boolean isgou=false;
		if(checkPlayerGold()>=500&&MainActivity.preferences.getInt("jingling", 0)==1){
			isgou=true;
			MainActivity.editor.putInt("zhuoyue", 1);
			MainActivity.editor.commit();
			xiaohaoGold(500);
		}
		return isgou;
	}
	/**
	 * 购买剑战魂
	 * @return
	 */
	
	public boolean getJianZhanHun(){
		boolean isgou=false;
		// Example: with 900 gold and zhuoyue owned, zhanhun is set and 100 gold remains; with 799
		// gold nothing changes and false is returned.
		if(checkPlayerGold()>=800&&MainActivity.preferences.getInt("zhuoyue", 0)==1){
			isgou=true;
			MainActivity.editor.putInt("zhanhun", 1);
			MainActivity.editor.commit();
			xiaohaoGold(800);
		}
		return isgou;
	}
	/**
	 * 购买勇者之剑
	 */
	public void getJianYongZhe(){
		// Like getFuShenlong, this only delegates to MainActivity.
		mainSurfaceView.mainActivity.buyYongZheZhiJian();
	}
	/**
	 * Re-runs init on both tab cards, the same objects that myDraw and onToucheEvent use.
	 */
	public void updata_button(){
		huShenXuanXiangKa.init();
		wuqiXuanXiangKa.init();
	}
	
	//-------state相关------
		public int currentState=STATE_NORMAL;
		/**
		 * In STATE_NORMAL touches go to the tabs and the close button. In STATE_TISHI they go to
		 * tishiGouMai. STATE_JINBIBUZU shows jinbibuzu until the next touch.
		 */
		public static final int STATE_NORMAL=0;
		public static final int STATE_TISHI=1;
		public static final int STATE_JINBIBUZU=2;
}
