/*
 * Shows the map screen between scenes: loads the map, marker and player bitmaps, a looping music
 * track and a touch sound, then picks the current route from the saved "scene1" to "scene5"
 * progress values. The constructor must run loadRes before init, because init starts the
 * MediaPlayer that loadRes creates. The surface view drives it each frame through logic and myDraw
 * and forwards touches to onTouchEvent. A tap on the new marker either starts the player's
 * animation or leaves for the next scene, and a tap on a finished marker reopens that scene.
 * state_current switches between normal play and a pause overlay, and the music follows it through
 * gotoPause and gotoNormal.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.element_sceneView.SceneViewBackground;
import sr.saveprincess.element_sceneView.SceneViewButton;
import sr.saveprincess.element_sceneView.SceneViewClickPoint;
import sr.saveprincess.element_sceneView.SceneViewPlayer;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;

public class SceneView {
	public MainSurfaceView mainSurfaceView;

	/**
	 * Cleared by freeMemory; while it is false myDraw draws nothing, though logic still runs.
	 */
	public boolean isDraw = true;

	public SceneViewBackground background;
	public SceneViewPlayer player;

	// 必要组件
	SceneViewClickPoint newPoint;

	public PauseMenu pause;

	public SceneViewButton backButton;

	public Bitmap bmp_background;

	public Bitmap bmp_player;

	public Bitmap bmp_back_button;

	public MediaPlayer mediaPlayer;
	public SoundPool soundPool;
	public int touchSound;

	// ------map------
	public int[] int_map = { R.drawable.sceneview_map01,
			R.drawable.sceneview_map02, R.drawable.sceneview_map03,
			R.drawable.sceneview_map04, R.drawable.sceneview_map05,
			R.drawable.sceneview_map06, };
	/**
	 * Filled in loadRes in the same order as int_map, one bitmap per resource id.
	 */
	public Bitmap[] bmp_map = new Bitmap[int_map.length];

	/**
	 * The map is treated as a grid of 100 by 60 cells; titleW and titleH hold the on-screen size
	 * of one cell and are set in init.
	 */
	public static final int titleCountW = 100;// 按照标准值
	public static final int titleCountH = 60;
	public float titleW;// 每格的宽度/高度
	public float titleH;

	// finishpoint
	public int[] int_finishPoint = { R.drawable.secenview_huo01,
			R.drawable.secenview_huo02, R.drawable.secenview_huo03,
			R.drawable.secenview_huo04, R.drawable.secenview_huo05 };
	public Bitmap[] bmp_finishPoint = new Bitmap[int_finishPoint.length];

	public int[] int_newPoint = { R.drawable.scenview_jian };
	public Bitmap[] bmp_newPoint = new Bitmap[int_newPoint.length];

	// 各段路线的坐标点
	public int[][] position00 = { { 51, 24 } };
	/**
	 * Each route is a list of {x, y} grid cells. position01 starts at the single cell of
	 * position00, and its last cell is where the new marker for scene 2 is placed.
	 */
	public int[][] position01 = { { 51, 24 }, { 51, 25 }, { 51, 26 },
			{ 51, 27 }, { 50, 28 }, { 49, 29 }, { 48, 30 }, { 47, 31 },
			{ 47, 32 }, { 46, 33 }, { 46, 34 }, { 46, 35 }, { 46, 36 },
			{ 46, 37 }, { 46, 38 }, { 46, 39 }, { 46, 40 }, { 46, 41 },
			{ 46, 42 }, { 46, 43 }, { 46, 44 }, { 46, 45 }, { 46, 46 },
			{ 45, 47 }, { 44, 48 }, { 43, 49 }, { 42, 49 }, { 41, 49 },
			{ 40, 49 }, { 39, 49 }, { 38, 49 }, { 37, 49 }, { 36, 49 },
			{ 35, 49 }, { 35, 48 }, { 34, 47 }, { 33, 47 }, { 32, 46 },
			{ 31, 46 }, { 30, 45 }, { 29, 45 }, { 28, 45 }, { 27, 44 },
			{ 26, 44 }, { 25, 43 }, { 24, 43 }, { 23, 42 }, { 22, 41 } };

	public int[][] position02 = { { 20, 34 }, { 20, 33 }, { 20, 32 },
			{ 20, 31 }, { 21, 30 }, { 22, 29 }, { 24, 28 }, { 26, 27 },
			{ 28, 26 }, { 29, 25 }, { 29, 24 }, { 30, 23 }, { 30, 22 },
			{ 30, 21 }, { 30, 20 }, { 30, 19 }, { 30, 18 }, { 30, 17 },
			{ 30, 16 }, { 30, 15 }, { 31, 14 }, { 31, 13 } };
	public int[][] position03 = { { 31, 13 }, { 32, 13 }, { 33, 13 },
			{ 33, 13 }, { 34, 13 }, { 35, 13 }, { 36, 13 }, { 37, 13 },
			{ 38, 13 }, { 39, 13 }, { 40, 13 }, { 41, 13 }, { 42, 13 },
			{ 43, 13 }, { 44, 13 }, { 45, 13 }, { 46, 13 }, { 47, 13 },
			{ 48, 13 }, { 49, 13 }, { 50, 13 }, { 51, 13 }, { 52, 13 },
			{ 53, 13 }, { 54, 13 }, { 55, 13 }, { 56, 13 }, { 58, 13 },
			{ 60, 13 }, { 62, 13 }, { 63, 13 }, { 64, 13 }, { 65, 13 } };
	public int[][] position04 = { { 67, 10 }, { 68, 10 }, { 69, 10 },
			{ 70, 10 }, { 71, 10 }, { 72, 10 }, { 73, 11 }, { 74, 12 },
			{ 75, 13 }, { 76, 14 }, { 77, 15 }, { 78, 16 }, { 79, 17 },
			{ 80, 17 }, { 81, 18 }, { 82, 19 }, { 83, 20 }, { 82, 21 },
			{ 81, 22 }, { 80, 23 } };
	public int[][] position05 = { { 80, 23 } };

	/**
	 * Chosen in the constructor from saved progress; init places the player on its first or last
	 * cell.
	 */
	public int[][] position;// 当前使用的坐标点
	public int positionId = 0;

	// 保存已经点亮的点
	public List<SceneViewClickPoint> list_finish_point = new ArrayList<SceneViewClickPoint>();

	/**
	 * Saved progress value of the highest unlocked scene. At 0 a tap on the new marker starts the
	 * player's animation; any other value sends the tap straight to toNextView.
	 */
	public int currentPointIndex = 0;

	// -------state-------
	public static final int STATE_NORMAL = 0;
	public static final int STATE_PAUSE = 1;
	public int state_current = STATE_NORMAL;

	/**
	 * Checks scene5 down to scene1 and takes the first key whose stored value is at least 0, so
	 * the furthest unlocked scene wins. Example: scene3 stored as 0, with scene4 and scene5 unset,
	 * gives position02 and currentPointIndex 0.
	 */
	public SceneView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;

		if (MainActivity.preferences.getInt("scene5", -1) >= 0) {
			position = position04;
			currentPointIndex = MainActivity.preferences.getInt("scene5", 0);
		} else if (MainActivity.preferences.getInt("scene4", -1) >= 0) {
			position = position03;
			currentPointIndex = MainActivity.preferences.getInt("scene4", -1);
		} else if (MainActivity.preferences.getInt("scene3", -1) >= 0) {
			position = position02;
			currentPointIndex = MainActivity.preferences.getInt("scene3", -1);
		} else if (MainActivity.preferences.getInt("scene2", -1) >= 0) {
			position = position01;
			currentPointIndex = MainActivity.preferences.getInt("scene2", -1);
		} else if (MainActivity.preferences.getInt("scene1", 0) >= 0) {
			position = position00;
			currentPointIndex = MainActivity.preferences.getInt("scene1", -1);
		}

		// loadRes must come first, because init starts the MediaPlayer created there.
		loadRes();
		init();
	}

	public void loadRes() {
		bmp_background = LoadImage.createImageById(
				mainSurfaceView.mainActivity, R.drawable.sceneview_background01);

		for (int i = 0; i < int_map.length; i++) {
			bmp_map[i] = LoadImage.createImageById(mainSurfaceView.mainActivity,
					int_map[i]);
		}
		for (int i = 0; i < int_finishPoint.length; i++) {
			bmp_finishPoint[i] = LoadImage.createImageById(
					mainSurfaceView.mainActivity, int_finishPoint[i]);
		}
		for (int i = 0; i < int_newPoint.length; i++) {
			bmp_newPoint[i] = LoadImage.createImageById(
					mainSurfaceView.mainActivity, int_newPoint[i]);
		}
		// 加载button bg
		bmp_back_button = LoadImage.createImageById(
				mainSurfaceView.mainActivity, R.drawable.back_button);
		// 加载player
		bmp_player = LoadImage.createImageById(mainSurfaceView.mainActivity,
				R.drawable.sceneview_player);

		// The looping music is only prepared here; startSound is what plays it.
		mediaPlayer = MediaPlayer.create(mainSurfaceView.mainActivity,
				R.raw.sound_02);
		mediaPlayer.setLooping(true);

		// Allows up to four simultaneous streams on the music stream; the id returned by load is
		// what playTouchSound plays.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		touchSound = soundPool.load(mainSurfaceView.mainActivity,
				R.raw.sound_11, 1);
	}

	public void init() {
		// The background is built first because the cell size below reads its scale and map
		// bitmap.
		background = new SceneViewBackground(this);

		// titleH is the map width times scale_map over 100 columns, and titleW is the height over
		// 60 rows. Example: scale_map 2 with a 400-pixel-wide map gives titleH 8.
		titleH = background.scale_map * background.bmp_map.getWidth() / titleCountW;
		titleW = background.scale_map * background.bmp_map.getHeight() / titleCountH;

		// At index 0 the player waits at the route start; otherwise it stands at the route end,
		// where the new marker is.
		if (currentPointIndex == 0) {
			player = new SceneViewPlayer(this, position[0][0], position[0][1]);
		} else {
			player = new SceneViewPlayer(this,
					position[position.length - 1][0],
					position[position.length - 1][1]);
		}

		// Uses the same key order as the constructor. The new marker goes at the end of the newest
		// route with that scene's id, and one finished marker goes at the start of each earlier
		// route. Example: scene4 unlocked gives a new marker at (65,13) with id 4 and finished
		// markers with ids 1 to 3.
		if (MainActivity.preferences.getInt("scene5", -1) >= 0) {
			newPoint = new SceneViewClickPoint(this, position04[position04.length - 1][0],
					position04[position04.length - 1][1], SceneViewClickPoint.TYPE_NEW, 5);
			// finishPoint

			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], SceneViewClickPoint.TYPE_FINISH, 1));
			list_finish_point.add(new SceneViewClickPoint(this, position02[0][0], position02[0][1], SceneViewClickPoint.TYPE_FINISH, 2));
			list_finish_point.add(new SceneViewClickPoint(this, position03[0][0], position03[0][1], SceneViewClickPoint.TYPE_FINISH, 3));
			list_finish_point.add(new SceneViewClickPoint(this, position04[0][0], position04[0][1], SceneViewClickPoint.TYPE_FINISH, 4));

		} else if (MainActivity.preferences.getInt("scene4", -1) >= 0) {
			newPoint = new SceneViewClickPoint(this, position03[position03.length - 1][0],
					position03[position03.length - 1][1], SceneViewClickPoint.TYPE_NEW, 4);
			// finishPoint

			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], SceneViewClickPoint.TYPE_FINISH, 1));
			list_finish_point.add(new SceneViewClickPoint(this, position02[0][0], position02[0][1], SceneViewClickPoint.TYPE_FINISH, 2));
			list_finish_point.add(new SceneViewClickPoint(this, position03[0][0], position03[0][1], SceneViewClickPoint.TYPE_FINISH, 3));

		} else if (MainActivity.preferences.getInt("scene3", -1) >= 0) {
			newPoint = new SceneViewClickPoint(this, position02[position02.length - 1][0],
					position02[position02.length - 1][1], SceneViewClickPoint.TYPE_NEW, 3);
			// finishPoint

			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], SceneViewClickPoint.TYPE_FINISH, 1));
			list_finish_point.add(new SceneViewClickPoint(this, position02[0][0], position02[0][1], SceneViewClickPoint.TYPE_FINISH, 2));

		} else if (MainActivity.preferences.getInt("scene2", -1) >= 0) {
			newPoint = new SceneViewClickPoint(this, position01[position01.length - 1][0],
					position01[position01.length - 1][1], SceneViewClickPoint.TYPE_NEW, 2);
			// finishPoint

			list_finish_point.add(new SceneViewClickPoint(this, position01[0][0], position01[0][1], SceneViewClickPoint.TYPE_FINISH, 1));

		} else if (MainActivity.preferences.getInt("scene1", 0) >= 0) {
			// With only scene 1 reached, the new marker sits on position01's first cell, which
			// equals position00's only cell, and there are no finished markers.
			newPoint = new SceneViewClickPoint(this, position01[0][0], position01[0][1], SceneViewClickPoint.TYPE_NEW, 1);

		}

		pause = new PauseMenu(mainSurfaceView.mainActivity);
		backButton = new SceneViewButton(this);
		// The music plays as soon as the view is built unless music is muted.
		startSound();
	}

	/**
	 * Any exception is printed and swallowed; elements after the one that threw skip their update
	 * for that frame.
	 */
	public void logic() {
		try {
			player.logic();
			background.logic();

			for (int i = 0; i < list_finish_point.size(); i++)
				list_finish_point.get(i).logic();

			newPoint.logic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		if (isDraw) {

			background.myDraw(canvas, paint);

			// Until the background reports isFinish, only the background is drawn. After that come
			// the markers, then the player, then the back button, so the player is painted over
			// the markers.
			if (background.isFinish) {
				for (int i = 0; i < list_finish_point.size(); i++) {
					list_finish_point.get(i).myDraw(canvas, paint);
				}
				newPoint.myDraw(canvas, paint);

				player.myDraw(canvas, paint);
				backButton.myDraw(canvas, paint);
			}

			// The pause overlay is drawn last so it covers everything else.
			if (state_current == STATE_PAUSE) {
				pause.myDraw(canvas, paint);
			}
		}

	}

	/**
	 * Acts only on finger-up and always returns true, so every gesture is consumed here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchSwitch: switch (state_current) {
				case STATE_NORMAL: {

					// Finished markers are checked only when the new marker was missed. A hit
					// leaves through tofixedScene, and the labelled break skips the back button
					// check.
					if (!newPoint.isTouched(x, y)) {
						for (int i = 0; i < list_finish_point.size(); i++) {
							if (list_finish_point.get(i).isTouched(x, y)) {
								tofixedScene(list_finish_point.get(i).sceneViewId);
								// 已切换场景，不再检查返回按钮
								break touchSwitch;
							}
						}
					} else {
						if (currentPointIndex == 0) {
							player.startAnimation();
						} else {
							toNextView();
						}
					}

					// Also reached after a new-marker tap, so a tap that hits both the marker and
					// the button also goes to view 0.
					if (backButton.isBeTouch(x, y)) {
						mainSurfaceView.gotoNextView(0);
					}
				}
					break;
				// While paused, any tap resumes play and restarts the music.
				case STATE_PAUSE:
					gotoNormal();
					break;
			}
		}
		return true;
	}

	public void toNextView() {
		// The new marker's scene id becomes the current scene; SCENE_DI_JING_CHAO_XUE opens view
		// 4, and every other id opens view 3.
		MainActivity.current_scene = newPoint.sceneViewId;
		if (MainActivity.current_scene == MainActivity.SCENE_DI_JING_CHAO_XUE) {
			mainSurfaceView.gotoNextView(4);
		} else {
			mainSurfaceView.gotoNextView(3);
		}
	}

	/**
	 * freeMemory only stops drawing; bitmaps stay loaded. Leaving the view releases the sounds.
	 */
	public void tofixedScene(int sceneId) {
		freeMemory();
		MainActivity.current_scene = sceneId;
		mainSurfaceView.gotoNextView(3);

	}

	public void gotoNormal() {
		state_current = STATE_NORMAL;
		startSound();
	}

	/**
	 * Only pauses the music; stopping and releasing happen in deteSound.
	 */
	public void gotoPause() {
		state_current = STATE_PAUSE;
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
	}

	/**
	 * Called when this view is left: stops the music and releases the player and the sound pool.
	 */
	public void deteSound() {
		// Setting mediaPlayer to null makes startSound and gotoPause skip the player from then on.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		soundPool.release();
	}

	/**
	 * Starts the music only when music is not muted and it is not already playing; after deteSound
	 * it does nothing.
	 */
	public void startSound() {
		if (mediaPlayer != null) {
			if (!MainActivity.isMuteYinYue && !mediaPlayer.isPlaying())
				mediaPlayer.start();
		}
	}

	/**
	 * Plays the sound once at full volume on both channels, with priority 0, no loop and normal
	 * speed, unless sound effects are muted.
	 */
	public void playTouchSound() {
		if (!MainActivity.isMuteYinXiao)
			soundPool.play(touchSound, 1, 1, 0, 0, 1);
	}

	/**
	 * Only clears isDraw; no bitmap or sound is released.
	 */
	public void freeMemory() {
		isDraw = false;
	}

}
