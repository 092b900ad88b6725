/*
 * Holds one on-screen control: two bitmaps, a top-left corner and a size taken from the normal
 * bitmap. isBeTouch swaps in the pressed bitmap when a point falls inside the box, and notBeTouch
 * swaps the normal one back, so callers must pair them to clear the pressed look.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A control of the game screen in screen pixels; bmp_anxia shows while it is pressed.
 */
public class GameViewButton
{
	public Bitmap bmp;
	public Bitmap bmp_putong;
	public Bitmap bmp_anxia;
	public float weizhix;
	public float weizhiy;
	public float width;
	public float height;

	public GameViewButton(Bitmap bmp_putong, Bitmap bmp_anxia, float weizhix, float weizhiy)
	{
		this.bmp = this.bmp_putong = bmp_putong;
		this.bmp_anxia = bmp_anxia;
		this.weizhix = weizhix;
		this.weizhiy = weizhiy;
		this.width = bmp_putong.getWidth();
		this.height = bmp_putong.getHeight();
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	/**
	 * Edges count as inside. The box uses the normal bitmap's size, so a larger pressed bitmap
	 * does not widen it.
	 */
	public boolean isBeTouched(float x, float y)
	{
		return x >= weizhix && x <= weizhix + width && y >= weizhiy && y <= weizhiy + height;
	}

	public boolean isBeTouch(float x, float y)
	{
		if (isBeTouched(x, y))
		{
			bmp = bmp_anxia;
			return true;
		}
		return false;
	}

	public void notBeTouch()
	{
		bmp = bmp_putong;
	}
}
