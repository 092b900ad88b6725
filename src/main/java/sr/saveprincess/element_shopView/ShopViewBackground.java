/*
 * Wraps the shop's background bitmap and takes its size at construction. The other shop elements
 * read its position and size in their constructors to place themselves, so it must be built before
 * them.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;

/**
 * The shop's background, at 0,0 in background units (ShopView scales them to the screen).
 */
public class ShopViewBackground {

	public ShopView shopView;
	public Bitmap bmp;
	public float width;
	public float height;
	public float weizhix = 0;
	public float weizhiy = 0;

	public ShopViewBackground(ShopView shopView) {
		this.shopView = shopView;
		bmp = this.shopView.bmp_backgroud;
		width = bmp.getWidth();
		height = bmp.getHeight();
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
