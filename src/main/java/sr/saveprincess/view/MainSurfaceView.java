/*
 * Switches between the app's screens using the static view_current. It also runs a loop on its own
 * thread: lock the canvas, draw the current screen, post it, run that screen's logic, then sleep
 * out the rest of 50 ms. The loop starts in surfaceCreated and stops after surfaceDestroyed clears
 * isRun. Touches arrive on the UI thread and go to the same current screen, so both threads share
 * the screen objects.
 */
package sr.saveprincess.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import sr.saveprincess.mms.MainActivity;

/**
 * Holds the current screen: a thread draws it and runs its logic about 20 times a second while the
 * surface exists, and touches go to it.
 */
public class MainSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public MainActivity mainActivity;
	public SurfaceHolder holder;
	public Paint paint;
	public Thread thread;
	public boolean isRun;

	// 0 MainView, 1 StoryView (opening), 2 SceneView, 3 XuanGuanView, 4 GameView, 8 StoryView (ending)
	public static int view_current = 0;

	public MainView mainView;
	public StoryView storyView;
	public SceneView sceneView;
	public XuanGuanView xuanGuanView;
	public GameView gameView;

	public MainSurfaceView(MainActivity mainActivity) {
		super(mainActivity);
		this.mainActivity = mainActivity;
		holder = getHolder();
		holder.addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		setFocusable(true);
		// The main menu is built before the surface exists and is first drawn once the thread
		// starts.
		gotoNextView(0);
	}

	public void gotoNextView(int id) {
		// deteSound is called on the SceneView being left, before the next screen replaces it.
		if (view_current == 2 && sceneView != null) {
			sceneView.deteSound();
		}
		switch (id) {
		case 0:
			mainView = new MainView(this);
			break;
		case 1:
		case 8:
			storyView = new StoryView(this, id);
			break;
		case 2:
			sceneView = new SceneView(this);
			break;
		case 3:
			xuanGuanView = new XuanGuanView(this);
			break;
		case 4:
			gameView = new GameView(this);
			break;
		default:
			break;
		}
		// Set only after the new screen object exists. An id with no case still changes
		// view_current, and then myDraw and logic do nothing.
		view_current = id;
	}

	public void myDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		switch (view_current) {
		case 0:
			mainView.myDraw(canvas, paint);
			break;
		case 1:
		case 8:
			storyView.myDraw(canvas, paint);
			break;
		case 2:
			sceneView.myDraw(canvas, paint);
			break;
		case 3:
			xuanGuanView.myDraw(canvas, paint);
			break;
		case 4:
			gameView.myDraw(canvas, paint);
			break;
		default:
			break;
		}
	}

	public void logic() {
		// MainView and XuanGuanView have no per-tick logic; only screens 1, 8, 2 and 4 are ticked.
		switch (view_current) {
		case 1:
		case 8:
			storyView.logic();
			break;
		case 2:
			sceneView.logic();
			break;
		case 4:
			gameView.logic();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (view_current) {
		case 0:
			mainView.onTouchEvent(event);
			break;
		case 1:
		case 8:
			storyView.onTouchEvent(event);
			break;
		case 2:
			sceneView.onTouchEvent(event);
			break;
		case 3:
			xuanGuanView.onTouchEvent(event);
			break;
		case 4:
			gameView.onTouchEvent(event);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void run() {
		while (isRun) {
			// If drawing and logic take 20 ms, the thread sleeps 30, which holds about 20 ticks a
			// second. Frames slower than 50 ms skip the sleep.
			long start = System.currentTimeMillis();
			Canvas canvas = holder.lockCanvas();
			// lockCanvas gives null when the surface is not ready; drawing is then skipped but
			// logic still runs.
			if (canvas != null) {
				myDraw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			logic();
			long time = System.currentTimeMillis() - start;
			if (time < 50) {
				try {
					Thread.sleep(50 - time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isRun = true;
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop ends at its next check of isRun; the thread is not joined here.
		isRun = false;
	}
}
