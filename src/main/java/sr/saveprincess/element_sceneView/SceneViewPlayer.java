/*
 * Moves the player marker along the tile path stored in SceneView.position. The constructor places
 * it on a starting tile with the same tile-to-screen mapping the click points use. Once
 * startAnimation is called, each logic tick jumps the marker to the tile at sceneView.positionId
 * and advances that shared index. After the last tile it stops and calls sceneView.toNextView.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.SceneView;

public class SceneViewPlayer {

	public SceneView sceneView;

	public boolean isStartAnim = false;
	public boolean isEndAnim = false;

	public Bitmap bmp; // 玩家图片
	public float width;
	public float height;
	public float weizhix; // 玩家坐标
	public float weizhiy;

	public SceneViewPlayer(SceneView sceneView, int x, int y) {
		this.sceneView = sceneView;

		bmp = this.sceneView.bmp_player;

		width = bmp.getWidth();
		height = bmp.getHeight();

		weizhix = x * this.sceneView.titleW - width / 2 + MainActivity.screenW
				/ 2 - this.sceneView.background.width_map
				* this.sceneView.background.scale_map / 2;
		weizhiy = y * this.sceneView.titleH - height / 2 + MainActivity.screenH
				/ 2 - this.sceneView.background.height_map
				* this.sceneView.background.scale_map / 2;

	}

	public void myDraw(Canvas canvas, Paint paint) {

		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	public void logic() {

		if (isStartAnim) {

			moveToNext();

		}

	}

	private void moveToNext() {

		// Jumps straight to the tile: there is no interpolation between tiles, so the move speed
		// is one tile per logic tick.
		weizhix = this.sceneView.position[sceneView.positionId][0]
				* this.sceneView.titleW - width / 2 + MainActivity.screenW / 2
				- this.sceneView.background.width_map
				* this.sceneView.background.scale_map / 2;
		weizhiy = this.sceneView.position[sceneView.positionId][1]
				* this.sceneView.titleH - height / 2 + MainActivity.screenH / 2
				- this.sceneView.background.height_map
				* this.sceneView.background.scale_map / 2;

		sceneView.positionId++;
		// Clamping keeps positionId a valid index. isEndAnim then blocks startAnimation from
		// restarting, so toNextView is reached once per path run.
		if (sceneView.positionId >= sceneView.position.length) {
			sceneView.positionId = sceneView.position.length - 1;

			isStartAnim = false;
			isEndAnim = true;

			sceneView.toNextView();
		}

	}

	public void startAnimation() {

		if (!isEndAnim) {
			isStartAnim = true;
		}

	}

}
