/*
 * Pulsing or cycling marker placed on a map tile of the scene. The constructor picks a frame set
 * by type, picks a random start frame and turns tile coordinates into screen pixels using the
 * map's scale from SceneView.background. That background must already exist. Each logic tick
 * animates the marker: TYPE_NEW grows and fades, and TYPE_FINISH steps through its frames. myDraw
 * renders it, and isTouched tests a hit and plays a sound.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.SceneView;

public class SceneViewClickPoint {

	public static final int TYPE_NEW = 0;
	public static final int TYPE_FINISH = 1;

	public SceneView sceneView;

	public int type;

	public int sceneViewId;

	public Bitmap[] bmpzu;
	public int bmpIndex = 0;

	public Bitmap bmp_current;

	public float width;
	public float height;

	public float weizhix;
	public float weizhiy;

	// 设置动画
	public float scaleMax = 2.0f; // 放大的最大倍率
	public float scaleCurrent = 1.0f; // 现在倍率
	public float scaleSpeed = 0.04f; // 放大的速度

	public int alphaMax = 255; // 透明度
	public int alphaCurrent = 255;
	public int alphaSpeed = 10; // 消失速度

	public SceneViewClickPoint(SceneView sceneView, float px, float py, int type,
			int sceneViewId) {

		this.sceneView = sceneView;

		this.sceneViewId = sceneViewId;

		this.type = type;

		// Only TYPE_NEW and TYPE_FINISH assign bmpzu, and the random pick below reads its length.
		switch (this.type) {
		case TYPE_NEW:
			bmpzu = this.sceneView.bmp_newPoint;
			break;

		case TYPE_FINISH:
			bmpzu = this.sceneView.bmp_finishPoint;
			break;

		default:
			break;
		}

		// 随机出现一张图片
		bmpIndex = (int) (Math.random() * bmpzu.length);

		bmp_current = bmpzu[bmpIndex];

		width = bmp_current.getWidth();
		height = bmp_current.getHeight();

		// Centres the marker on tile px, offset by the left edge of the scaled, centred map.
		// Example: screenW 800, width_map 400 and scale_map 1.6 put the map's left edge at 400 -
		// 320 = 80. With px 3 and titleW 40 the centre lands at x 200.
		weizhix = px * this.sceneView.titleW - width / 2 + MainActivity.screenW
				/ 2 - this.sceneView.background.width_map
				* this.sceneView.background.scale_map / 2;
		weizhiy = py * this.sceneView.titleH - height / 2 + MainActivity.screenH
				/ 2 - this.sceneView.background.height_map
				* this.sceneView.background.scale_map / 2;

	}

	public void myDraw(Canvas canvas, Paint paint) {

		paint.setAlpha(alphaCurrent);

		canvas.save();
		// Scales around the marker's own centre, so it grows in place rather than drifting.
		canvas.scale(scaleCurrent, scaleCurrent, weizhix + width / 2, weizhiy
				+ height / 2);
		canvas.drawBitmap(bmp_current, weizhix, weizhiy, paint);
		canvas.restore();

		// The Paint is shared with other drawing, so its alpha is put back to full after this
		// marker.
		paint.setAlpha(alphaMax);

	}

	public void logic() {

		if (this.type == TYPE_NEW) {

			// The scale rises 0.04 per tick from 1.0 to 2.0, about 25 ticks. Over those ticks the
			// alpha falls by 10 each time from 255 to 5 and never goes below zero. Then both reset
			// for the next pulse.
			if (scaleCurrent >= scaleMax) {
				scaleCurrent = 1.0f;
				alphaCurrent = alphaMax;
			} else {
				scaleCurrent += scaleSpeed;

				if (alphaCurrent - alphaSpeed >= 0) {
					alphaCurrent -= alphaSpeed;
				}

			}

		} else {

			// When the index reaches the end, this tick only resets it to 0 and keeps the current
			// frame, so the last frame shows for two ticks.
			if (bmpIndex >= bmpzu.length) {
				bmpIndex = 0;
			} else {
				bmp_current = bmpzu[bmpIndex];
				bmpIndex++;
			}

		}

	}

	public boolean isTouched(float px, float py) {
		// Strict bounds, so a touch exactly on the edge is a miss. A hit plays the touch sound as
		// a side effect.
		if (px > weizhix && px < weizhix + width) {
			if (py > weizhiy && py < weizhiy + height) {

				sceneView.playTouchSound();

				return true;
			}
		}

		return false;
	}
}
