/*
 * Robolectric base for the view tests: it resets static game state, builds MainActivity through
 * its full start-up, and sends touches, logic ticks and draws to its MainSurfaceView, running the
 * main looper after each so posted work finishes.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import sr.saveprincess.element_shopView.ShopViewXuanXiangKa;
import sr.saveprincess.mms.MainActivity;

/** Starts MainActivity as the program does and taps its screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected MainSurfaceView view;

	@Before
	public void startActivity() {
		// These are statics, so they are reset before every test and no test depends on what an
		// earlier one left.
		MainActivity.current_scene = 1;
		MainActivity.current_chickPoint = 0;
		MainActivity.isMuteYinYue = MainActivity.isMuteYinXiao = false;
		ShopView.type = 1;
		ShopViewXuanXiangKa.isBuy = false;
		SMSPurchase.setTestPaid(false);
		// Every media source reports a duration of 100 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.mainSurfaceView;
	}

	protected void touch(int action, float x, float y) {
		// The event goes straight to the surface view, and the idle runs work posted meanwhile,
		// such as SMSPurchase answers.
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void ticks(int n) {
		for (int i = 0; i < n; i++) {
			// All n ticks run first; posted work runs only once, after the last one.
			view.logic();
		}
		ShadowLooper.idleMainLooper();
	}

	protected Bitmap draw() {
		// Tests read pixels at coordinates in this 800 x 480 bitmap.
		Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		view.myDraw(new Canvas(b));
		return b;
	}

	protected void save(String key, int value) {
		// commit writes at once, so the next view that is built reads the value.
		MainActivity.editor.putInt(key, value).commit();
	}

	/** Presses a button of the latest dialog. */
	protected void answer(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}
}
