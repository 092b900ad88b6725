/*
 * Draws a full-screen background and an animated map image, both centred on the screen. The
 * constructor works out the sizes, scales and positions from the bitmaps owned by SceneView.
 * myDraw scales each image around the screen centre. Each logic call moves the map to its next
 * frame until the frames run out, then sets isFinish.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.SceneView;

public class SceneViewBackground {

	public Bitmap bmp_background; // 背景图片
	public Bitmap bmp_map; // 地图图片
	/**
	 * Map animation frames taken from SceneView; it must hold at least one bitmap, because the
	 * constructor reads element 0.
	 */
	public Bitmap[] bmpzu_map;

	public float width_background; // 背景图片宽高
	public float height_background;
	public float width_map; // 地图图片宽高
	public float height_map;
	public float scale_background; // 背景图片缩放百分比
	public float scale_map; // 地图图片缩放百分比
	public float weizhix_background; // 背景图片坐标
	public float weizhiy_background;
	public float weizhix_map; // 地图图片坐标
	public float weizhiy_map;

	SceneView sceneView;

	public boolean isFinish = false;

	/**
	 * Index of the next frame logic will show, not of the frame on screen now.
	 */
	public int bmpIndex;

	public SceneViewBackground(SceneView sceneView) {

		this.sceneView = sceneView;

		bmp_background = this.sceneView.bmp_background;
		bmpzu_map = this.sceneView.bmp_map;
		bmp_map = bmpzu_map[0];
		bmpIndex = 0;

		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		width_map = bmp_map.getWidth();
		height_map = bmp_map.getHeight();

		float scalex_background = MainActivity.screenW / width_background;
		float scaley_background = MainActivity.screenH / height_background;
		// The larger ratio is kept, so the background covers the whole screen and may be cropped.
		// For example, an 800x480 screen and a 400x300 image give 2.0 and 1.6, so 2.0 is used.
		if (scalex_background > scaley_background) {
			scale_background = scalex_background;
		} else {
			scale_background = scaley_background;
		}
		float scalex_map = MainActivity.screenW / width_map;
		float scaley_map = MainActivity.screenH / height_map;
		// The smaller ratio is kept here, so the whole map fits on screen. The same 400x300 image
		// on 800x480 gets 1.6, which makes it 640x480.
		if (scalex_map > scaley_map) {
			scale_map = scaley_map;
		} else {
			scale_map = scalex_map;
		}

		// The positions centre the unscaled bitmap. myDraw then scales around the screen centre,
		// so the scaled image stays centred.
		weizhix_background = MainActivity.screenW / 2 - width_background / 2;
		weizhiy_background = MainActivity.screenH / 2 - height_background / 2;
		weizhix_map = MainActivity.screenW / 2 - width_map / 2;
		weizhiy_map = MainActivity.screenH / 2 - height_map / 2;

	}

	public void myDraw(Canvas canvas, Paint paint) {
		//画背景
		canvas.save();
		canvas.scale(scale_background, scale_background,
				MainActivity.screenW / 2, MainActivity.screenH / 2);
		canvas.drawBitmap(bmp_background, weizhix_background,
				weizhiy_background, paint);
		canvas.restore();
		//画地图
		canvas.save();
		canvas.scale(scale_map, scale_map, MainActivity.screenW / 2,
				MainActivity.screenH / 2);
		canvas.drawBitmap(bmp_map, weizhix_map, weizhiy_map, paint);
		canvas.restore();

	}

	public void logic() {

		// With 3 frames, calls 1 to 3 show frames 0, 1 and 2, and call 4 sets isFinish. The index
		// is clamped to 2, so the next call shows frame 2 again before finishing again.
		if (bmpIndex >= bmpzu_map.length) {
			bmpIndex = bmpzu_map.length - 1;
			isFinish = true;
		} else {
			bmp_map = bmpzu_map[bmpIndex];
			bmpIndex++;
		}

	}
}
