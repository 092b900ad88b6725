/*
 * Robolectric tests for the opening story, the map (view 2, SceneView) and the level select (view
 * 3). They move between views with taps, ticks and the back key, and check which finished points
 * the saved "sceneN" keys produce. They also check how the map's player walks a segment, when
 * purchases are asked for, and how map music stops, starts again and is released.
 */
package sr.saveprincess.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sr.saveprincess.element_sceneView.SceneViewClickPoint;
import sr.saveprincess.mms.MainActivity;

public class MapTest extends TestBase {

	void tap(SceneViewClickPoint p) {
		tap(p.weizhix + p.width / 2, p.weizhiy + p.height / 2);
	}

	@Test
	public void openingStoryEndsOnTheMap() {
		tap(view.mainView.weizhix_start + 5, view.mainView.weizhiy_start + 5);
		// Each page takes a tap to start its fade and two ticks to reach 0; the tap after page 3
		// leads to the map.
		for (int page = 1; page <= 3; page++) {
			assertEquals(1, MainSurfaceView.view_current);
			assertEquals(page, view.storyView.index);
			tap(400, 240);
			ticks(2);
		}
		assertEquals(2, MainSurfaceView.view_current);
	}

	@Test
	public void freshMapOpensStageOneWithCheckpointZeroOnly() {
		view.gotoNextView(2);
		// Fresh preferences give no finished points; scene 1 has only checkpoint 0 open, so a tap
		// on checkpoint 1 stays on view 3.
		assertEquals(0, view.sceneView.list_finish_point.size());
		tap(view.sceneView.newPoint);
		assertEquals(3, MainSurfaceView.view_current);
		assertEquals(1, MainActivity.current_scene);
		XuanGuanView x = view.xuanGuanView;
		tap(x.weizhix[1] + 5, x.weizhiy[1] + 5);
		assertEquals(3, MainSurfaceView.view_current);
		tap(x.weizhix[0] + 5, x.weizhiy[0] + 5);
		assertEquals(4, MainSurfaceView.view_current);
		assertEquals(0, MainActivity.current_chickPoint);
	}

	@Test
	public void newPointWalksTheSegmentThenOpensItsScene() {
		save("scene2", 0);
		view.gotoNextView(2);
		SceneView s = view.sceneView;
		// Saving scene2 = 0 adds one finished point.
		assertEquals(1, s.list_finish_point.size());
		ticks(8);
		// A flame frame (red 255, blue 0) shows around the player standing on it.
		assertEquals(0xffff0000, draw().getPixel((int) s.player.weizhix - 4, (int) s.player.weizhiy + 4) & 0xffff00ff);
		tap(s.newPoint);
		ticks(10);
		// Each tick moves the player one entry along position01, so after ten ticks its centre x
		// is entry 9 times titleW; the remaining entries lead to view 3 for scene 2.
		assertEquals(s.position01[9][0] * s.titleW, s.player.weizhix + s.player.width / 2, 0.01);
		assertEquals(2, MainSurfaceView.view_current);
		ticks(s.position01.length - 10);
		assertEquals(3, MainSurfaceView.view_current);
		assertEquals(2, MainActivity.current_scene);
		Set<Integer> frames = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			frames.add(new SceneViewClickPoint(s, 50, 30, SceneViewClickPoint.TYPE_FINISH, 1).bmpIndex);
		}
		// A new finish point starts on a random one of its frames; 100 of them show all five.
		assertEquals(5, frames.size());
	}

	@Test
	public void finishedPointOpensThatScene() {
		save("scene2", 0);
		view.gotoNextView(2);
		tap(view.sceneView.list_finish_point.get(0));
		assertEquals(3, MainSurfaceView.view_current);
		assertEquals(1, MainActivity.current_scene);
	}

	@Test
	public void unlockShowsAllFiveScenes() {
		activity.unLock();
		view.gotoNextView(2);
		// After unLock there are four finished points, and newPoint opens scene 5 straight at view
		// 4.
		assertEquals(4, view.sceneView.list_finish_point.size());
		tap(view.sceneView.newPoint);
		assertEquals(5, MainActivity.current_scene);
		assertEquals(4, MainSurfaceView.view_current);
	}

	@Test
	public void sceneTwoOffersTheFullVersionWhichTheStandInRefuses() {
		save("scene2", 0);
		MainActivity.current_scene = 2;
		view.gotoNextView(3);
		// Scene 2 without "zhengban" offers the purchase; the unpaid answer leaves the flag false
		// and stays on view 3.
		tap(view.xuanGuanView.weizhix[0] + 5, view.xuanGuanView.weizhiy[0] + 5);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("支 付 失 败", ShadowToast.getTextOfLatestToast());
		assertFalse(MainActivity.preferences.getBoolean("zhengban", false));
		assertEquals(3, MainSurfaceView.view_current);
	}

	@Test
	public void backKeyLeadsBackToTheMenu() {
		view.gotoNextView(3);
		// Back goes from view 3 to the map, then from the map to the menu.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(2, MainSurfaceView.view_current);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(0, MainSurfaceView.view_current);
	}

	@Test
	public void pauseStopsTheMapMusicUntilATap() {
		view.gotoNextView(2);
		SceneView s = view.sceneView;
		assertTrue(s.mediaPlayer.isPlaying());
		controller.pause();
		// Pausing the activity stops the map music, a tap restarts it, and leaving the map puts
		// the player into the END state.
		assertFalse(s.mediaPlayer.isPlaying());
		tap(1, 1);
		assertEquals(SceneView.STATE_NORMAL, s.state_current);
		assertTrue(s.mediaPlayer.isPlaying());
		MediaPlayer music = s.mediaPlayer;
		view.gotoNextView(0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}
}
