/*
 * Back button drawn at a fixed fraction of the screen, with a rectangle hit test in screen pixels.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.SceneView;

public class SceneViewButton {

	public SceneView sceneView;

	public Bitmap bmp; // 按钮图片
	public float width;
	public float height;
	public float weizhix; // 按钮坐标
	public float weizhiy;

	public SceneViewButton(SceneView sceneView) {

		this.sceneView = sceneView;

		bmp = this.sceneView.bmp_back_button;
		width = bmp.getWidth();
		height = bmp.getHeight();

		// Puts the button's centre at 254/282 of the screen width and 16/169 of its height,
		// whatever the screen size.
		weizhix = MainActivity.screenW * 254 / 282 - width / 2;
		weizhiy = MainActivity.screenH * 16 / 169 - height / 2;

	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	public boolean isBeTouch(float touchx, float touchy) {

		// The edges count as hits, unlike the strict bounds used by the click points.
		if (touchx >= weizhix && touchx <= weizhix + width) {
			if (touchy >= weizhiy && touchy <= weizhiy + height) {
				return true;
			}
		}

		return false;
	}

}
