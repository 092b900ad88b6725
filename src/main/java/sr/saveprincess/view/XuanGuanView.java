/*
 * Shows the checkpoint grid for MainActivity.current_scene and lets a tap start one. init reads
 * the saved progress into jindu and works out one screen position per checkpoint from the size of
 * bmp_kai. myDraw stretches the background to the screen, then draws each checkpoint with bmp_kai
 * or bmp_guan and its number counted from 1. A tap on an open checkpoint either asks for the
 * purchase through mainActivity or stores the checkpoint and switches to view 4.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;

/**
 * Level select of MainActivity.current_scene. Checkpoints up to the saved "sceneN" progress are
 * open; outside scene 1 they open only in the full version ("zhengban").
 */
public class XuanGuanView {

	public MainSurfaceView mainSurfaceView;

	public Bitmap bmp_background;
	public Bitmap bmp_kai;
	public Bitmap bmp_guan;

	public float[] weizhix = new float[MainActivity.MAX_CHICKPOINT];
	public float[] weizhiy = new float[MainActivity.MAX_CHICKPOINT];
	public float width;
	public float height;

	// highest open checkpoint, -1 for none
	public int jindu;

	public XuanGuanView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		init();
	}

	public void loadRes() {
		bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.xuanguanview_background);
		bmp_kai = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.xuanguanview_kai);
		bmp_guan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.xuanguanview_guan);
	}

	public void init() {
		// With no saved "sceneN" key, only SCENE_LV_DI starts with checkpoint 0 open (0); every
		// other scene starts with none open (-1).
		jindu = MainActivity.preferences.getInt("scene" + MainActivity.current_scene,
				MainActivity.current_scene == MainActivity.SCENE_LV_DI ? 0 : -1);
		width = bmp_kai.getWidth();
		height = bmp_kai.getHeight();
		// Three points a row, two rows.
		for (int i = 0; i < weizhix.length; i++) {
			// Column is i % 3 and row is i / 3; on an 800 x 480 screen, i = 4 gives x = 800 * 2 /
			// 4 - width / 2 = 400 - width / 2 and y = 480 * 2 / 3 - height / 2 = 320 - height / 2.
			weizhix[i] = MainActivity.screenW * (i % 3 + 1) / 4 - width / 2;
			weizhiy[i] = MainActivity.screenH * (i / 3 + 1) / 3 - height / 2;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		// The scale stretches the background bitmap to screenW x screenH, and restore drops it, so
		// the checkpoints after it are drawn at their own size.
		canvas.scale(MainActivity.screenW / bmp_background.getWidth(), MainActivity.screenH / bmp_background.getHeight());
		canvas.drawBitmap(bmp_background, 0, 0, paint);
		canvas.restore();
		paint.setColor(Color.WHITE);
		paint.setTextSize(height / 2);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < weizhix.length; i++) {
			canvas.drawBitmap(i <= jindu ? bmp_kai : bmp_guan, weizhix[i], weizhiy[i], paint);
			// The number is centred across the icon, with its baseline two thirds of the way down.
			canvas.drawText("" + (i + 1), weizhix[i] + width / 2, weizhiy[i] + height * 2 / 3, paint);
		}
		// The Paint comes from the caller, so the alignment is set back to LEFT for whatever draws
		// with it next.
		paint.setTextAlign(Paint.Align.LEFT);
	}

	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only checkpoints up to jindu can be hit, so jindu = -1 ignores every tap, and a
			// saved value past the end stays within the arrays.
			for (int i = 0; i <= jindu && i < weizhix.length; i++) {
				if (x > weizhix[i] && x < weizhix[i] + width && y > weizhiy[i] && y < weizhiy[i] + height) {
					if (MainActivity.current_scene != 1 && !MainActivity.preferences.getBoolean("zhengban", false)) {
						mainSurfaceView.mainActivity.buyZhengShiBan();
					} else {
						// This is set before the switch, so view 4 starts on the checkpoint that
						// was tapped.
						MainActivity.current_chickPoint = i;
						mainSurfaceView.gotoNextView(4);
					}
					break;
				}
			}
		}
		return true;
	}
}
