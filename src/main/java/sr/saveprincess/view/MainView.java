/*
 * Draws the main menu at fixed shares of the screen and acts on finger lifts. Start opens the
 * opening story (view 1). Each switch flips a static mute flag in MainActivity, and that flag also
 * picks which of the switch's two bitmaps is drawn. While isPause is set, the PauseMenu overlay is
 * drawn and the next lift only clears it.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;

/**
 * Main menu: the start button opens the opening story; the two toggles mute the music and the
 * sound effects.
 */
public class MainView {

	public MainSurfaceView mainSurfaceView;
	public PauseMenu pause;
	/**
	 * Set by gotoPause and cleared by the next finger lift anywhere on the screen.
	 */
	public boolean isPause = false;

	public Bitmap bmp_background;
	public Bitmap bmp_start;
	public Bitmap bmp_yinyue_kai;
	public Bitmap bmp_yinyue_guan;
	public Bitmap bmp_yinxiao_kai;
	public Bitmap bmp_yinxiao_guan;

	public float weizhix_start;
	public float weizhiy_start;
	public float weizhix_yinyue;
	public float weizhix_yinxiao;
	public float weizhiy_kaiguan;

	public MainView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		init();
	}

	public void loadRes() {
		bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_background);
		bmp_start = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_button_start);
		bmp_yinyue_kai = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_yinyue_kai);
		bmp_yinyue_guan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_yinyue_guan);
		bmp_yinxiao_kai = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_yinxiao_kai);
		bmp_yinxiao_guan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.mainview_yinxiao_guan);
	}

	public void init() {
		// Start is centred across the width with its centre at 11/20 of the height. The switches
		// centre on a quarter and three quarters of the width at 4/5 of the height. On 800x480
		// that puts start's centre at y 264 and the switches at x 200 and 600, y 384.
		weizhix_start = MainActivity.screenW / 2 - bmp_start.getWidth() / 2;
		weizhiy_start = MainActivity.screenH * 11 / 20 - bmp_start.getHeight() / 2;
		weizhix_yinyue = MainActivity.screenW / 4 - bmp_yinyue_kai.getWidth() / 2;
		weizhix_yinxiao = MainActivity.screenW * 3 / 4 - bmp_yinxiao_kai.getWidth() / 2;
		weizhiy_kaiguan = MainActivity.screenH * 4 / 5 - bmp_yinyue_kai.getHeight() / 2;
		pause = new PauseMenu(mainSurfaceView.mainActivity);
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// Only the background is stretched to fill the screen. Save and restore keep that scale
		// from reaching the buttons, which are drawn at their own size.
		canvas.save();
		canvas.scale(MainActivity.screenW / bmp_background.getWidth(), MainActivity.screenH / bmp_background.getHeight());
		canvas.drawBitmap(bmp_background, 0, 0, paint);
		canvas.restore();
		canvas.drawBitmap(bmp_start, weizhix_start, weizhiy_start, paint);
		canvas.drawBitmap(MainActivity.isMuteYinYue ? bmp_yinyue_guan : bmp_yinyue_kai, weizhix_yinyue, weizhiy_kaiguan, paint);
		canvas.drawBitmap(MainActivity.isMuteYinXiao ? bmp_yinxiao_guan : bmp_yinxiao_kai, weizhix_yinxiao, weizhiy_kaiguan, paint);
		if (isPause) {
			pause.myDraw(canvas, paint);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Only ACTION_UP acts, so a press that drags onto another control and lifts there triggers
		// that control. The branches are exclusive, so a lift that clears the pause does nothing
		// else.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isPause) {
				isPause = false;
			} else if (isIn(bmp_start, weizhix_start, weizhiy_start, x, y)) {
				mainSurfaceView.gotoNextView(1);
			} else if (isIn(bmp_yinyue_kai, weizhix_yinyue, weizhiy_kaiguan, x, y)) {
				MainActivity.isMuteYinYue = !MainActivity.isMuteYinYue;
			} else if (isIn(bmp_yinxiao_kai, weizhix_yinxiao, weizhiy_kaiguan, x, y)) {
				MainActivity.isMuteYinXiao = !MainActivity.isMuteYinXiao;
			}
		}
		return true;
	}

	public boolean isIn(Bitmap bmp, float weizhix, float weizhiy, float x, float y) {
		// Unlike GameViewButton.isBeTouched, this test excludes the edges.
		return x > weizhix && x < weizhix + bmp.getWidth() && y > weizhiy && y < weizhiy + bmp.getHeight();
	}

	public void gotoPause() {
		isPause = true;
	}
}
