package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.element_storyView.StoryViewBackGround;
import sr.saveprincess.mms.R;

/**
 * Story pages shown one after another: view 1 is the opening, which ends on the map (view 2); view
 * 8 is the ending, which ends on the main menu (view 0). A tap fades the current page out.
 */
public class StoryView {

	public MainSurfaceView mainSurfaceView;
	public int viewId;
	public PauseMenu pause;
	public boolean isPause = false;

	public int[] int_kaishi = { R.drawable.storyview_kaishi01, R.drawable.storyview_kaishi02,
			R.drawable.storyview_kaishi03 };
	public int[] int_jieshu = { R.drawable.storyview_jieshu01, R.drawable.storyview_jieshu02 };
	public Bitmap[] bmp_background;

	public StoryViewBackGround background;
	public int index = 1;

	public StoryView(MainSurfaceView mainSurfaceView, int viewId) {
		this.mainSurfaceView = mainSurfaceView;
		this.viewId = viewId;
		loadRes();
		init();
	}

	public void loadRes() {
		int[] ids = viewId == 1 ? int_kaishi : int_jieshu;
		bmp_background = new Bitmap[ids.length];
		for (int i = 0; i < ids.length; i++) {
			bmp_background[i] = LoadImage.createImageById(mainSurfaceView.mainActivity, ids[i]);
		}
	}

	public void init() {
		background = new StoryViewBackGround(this, index);
		pause = new PauseMenu(mainSurfaceView.mainActivity);
	}

	public void myDraw(Canvas canvas, Paint paint) {
		background.myDraw(canvas, paint);
		if (isPause) {
			pause.myDraw(canvas, paint);
		}
	}

	public void logic() {
		if (isPause) {
			return;
		}
		background.logic();
		// The next page starts once the fade-out reaches 0; after the last page the story ends.
		if (background.isEndStart && background.alphaCurrent == 0) {
			if (index < bmp_background.length) {
				index++;
				background = new StoryViewBackGround(this, index);
			} else {
				mainSurfaceView.gotoNextView(viewId == 1 ? 2 : 0);
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isPause) {
				isPause = false;
			} else {
				background.finishAnim();
			}
		}
		return true;
	}

	public void gotoPause() {
		isPause = true;
	}
}
