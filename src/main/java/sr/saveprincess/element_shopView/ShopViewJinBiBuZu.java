/*
 * Shows the "not enough gold" bitmap centred on the screen.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.ShopView;

/**
 * Centred "not enough gold" notice, created when a buy button sets currentState to
 * STATE_JINBIBUZU.
 */
public class ShopViewJinBiBuZu {

	public ShopView shopView;

	public Bitmap bmp;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;

	/**
	 * Centres the image using its unscaled size. For example, a 200x100 bitmap on an 800x480
	 * screen is drawn at 300,190.
	 */
	public ShopViewJinBiBuZu(ShopView shopView) {
		this.shopView = shopView;

		bmp = this.shopView.bmp_jinbibuzu;

		width = bmp.getWidth();
		height = bmp.getHeight();

		weizhix = MainActivity.screenW / 2 - width / 2;
		weizhiy = MainActivity.screenH / 2 - height / 2;

	}

	public void myDraw(Canvas canvas, Paint paint) {

		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);

	}

}
