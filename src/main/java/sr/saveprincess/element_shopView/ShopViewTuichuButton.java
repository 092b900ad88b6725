/*
 * Puts the exit bitmap flush with the background's top-right corner. When a finger lifts inside
 * it, sound 0 plays and GameView returns to play.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.view.ShopView;

/**
 * Exit button at the background's top right; a release on it returns the game to play.
 */
public class ShopViewTuichuButton {

	public ShopView shopView;
	public Bitmap bmp;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;

	public ShopViewTuichuButton(ShopView shopView) {
		this.shopView = shopView;
		bmp = this.shopView.bmp_tuichu;
		width = bmp.getWidth();
		height = bmp.getHeight();
		weizhix = shopView.background.weizhix + shopView.background.width - width;
		weizhiy = shopView.background.weizhiy;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	public void onTouchEvent(MotionEvent e) {
		// Screen coordinates are divided by the shop's scale so they compare in background units.
		// Only ACTION_UP counts, so a press alone does nothing.
		float x = e.getX() / shopView.scalex;
		float y = e.getY() / shopView.scaley;
		if (e.getAction() == MotionEvent.ACTION_UP && x > weizhix && x < weizhix + width && y > weizhiy
				&& y < weizhiy + height) {
			shopView.mainSurfaceView.gameView.playSound(0);
			shopView.mainSurfaceView.gameView.gotoNormal();
		}
	}
}
