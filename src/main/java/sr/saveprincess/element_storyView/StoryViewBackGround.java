/*
 * Fades a story background bitmap in and, on request, fades it out, drawing it scaled to cover the
 * screen. logic() steps the alpha once per call and myDraw() paints with the current value.
 * Calling finishAnim() ends the fade-in and starts the fade-out.
 */
package sr.saveprincess.element_storyView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.StoryView;

public class StoryViewBackGround {

	public StoryView storyView;
	public Bitmap bmp;
	public int index;
	public float height, width;
	public float weizhix, weizhiy;
	public float scale;
	public int alphaCurrent = 0;
	public int alphaEnd = 255;
	public int speed_start = 5;
	public int speed_end = 40;
	public boolean isStartFinish = false;
	public boolean isEndStart = false;

	public StoryViewBackGround(StoryView storyView, int index) {
		this.storyView = storyView;
		this.index = index;
		// index is 1-based into the StoryView's bitmap array.
		bmp = this.storyView.bmp_background[index - 1];
		width = bmp.getWidth();
		height = bmp.getHeight();
		float scalex = MainActivity.screenW / width;
		float scaley = MainActivity.screenH / height;
		// The larger ratio makes the image cover the whole screen and crop the overflow. For an
		// 800x480 screen and a 400x300 bitmap, the ratios are 2 and 1.6, so the scale is 2.
		if (scalex > scaley) {
			scale = scalex;
		} else {
			scale = scaley;
		}

		weizhix = MainActivity.screenW / 2.0f - width / 2;
		weizhiy = MainActivity.screenH / 2.0f - height / 2;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		paint.setAlpha(alphaCurrent);
		canvas.save();
		// Scaling about the bitmap's center keeps the centered image centered after it grows.
		canvas.scale(scale, scale, weizhix + width / 2, weizhiy + height / 2);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
		// The shared Paint's alpha is restored so later draws are not left translucent.
		paint.setAlpha(255);
	}

	public void logic() {
		if (!isStartFinish) {
			// The fade-in adds 5 per call and clamps at 255, so it takes 51 calls from zero.
			if (alphaCurrent + speed_start > alphaEnd) {
				alphaCurrent = alphaEnd;
				isStartFinish = true;
			} else {
				alphaCurrent += speed_start;
			}
		}
		if (isEndStart) {
			// The fade-out subtracts 40 per call and clamps at 0, so it takes 7 calls from full
			// alpha.
			if (alphaCurrent - speed_end < 0) {
				alphaCurrent = 0;
			} else {
				alphaCurrent -= speed_end;
			}
		}
	}
	
	public void finishAnim() {
		// Setting isStartFinish halts a fade-in still under way, so the fade-out starts from the
		// current alpha.
		isStartFinish = true;
		isEndStart = true;
	}
}
