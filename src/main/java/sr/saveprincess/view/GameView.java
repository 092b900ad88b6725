/*
 * Owns one stage. It builds the grid, monsters and props from a seed, loads tile bitmaps scaled to
 * the screen, and dispatches each tick's drawing and logic by gameState. In state 0 each tick
 * moves the player, then each monster, then the tutorial if present. Player, monsters and props
 * read and change map, list_props and list_guaiwu directly. The shop and stage-clear objects are
 * created only when their state is entered.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import sr.saveprincess.content.GameValue;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_gameView.GameViewDaoJu;
import sr.saveprincess.element_gameView.GameViewGuaiWu;
import sr.saveprincess.element_gameView.GameViewNewPlayer;
import sr.saveprincess.element_gameView.GameViewOnTouchEvent;
import sr.saveprincess.element_gameView.GameViewPause;
import sr.saveprincess.element_gameView.GameViewPlayer;
import sr.saveprincess.element_gameView.GameViewTongGuan;
import sr.saveprincess.element_gameView.GameViewUI;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;

/**
 * One stage: a 20x12 grid (map: 0 open, 1 soil, 2 ladder), row 0 open air, built from a Random
 * seeded with scene and checkpoint. States: 0 play, 1 pause, 2 stage clear, 5 tutorial, 6 shop.
 */
public class GameView {
	public MainSurfaceView mainSurfaceView;

	public GameViewPlayer player;
	public GameViewUI UI;
	public ShopView shop;
	public GameViewPause gamePause;
	public GameViewNewPlayer newPlayer;
	public GameViewTongGuan tongGuan;

	public List<GameViewDaoJu> list_props;
	public List<GameViewGuaiWu> list_guaiwu;
	public int[][] map;
	public float width_tile;
	public float height_tile;
	/**
	 * Number of props placed at build time; it is the full length of the gem bar.
	 */
	public int baoShiZong;

	public int gameState;
	public boolean isAbleTouch = true;
	public boolean isDraw = true;

	public Bitmap[] bmp_ge;
	public Bitmap bmp_baoshi;
	public Bitmap bmp_guaiwu;
	public Bitmap bmp_player;

	public Bitmap bmp_pause_background;
	public Bitmap bmp_pause_button_true;
	public Bitmap bmp_pause_button_false;
	public Bitmap bmp_pause_wenzi_chongwan;
	public Bitmap bmp_pause_wenzi_jixu;
	public Bitmap bmp_pause_wenzi_xuanguan;

	public SoundPool soundPool;
	public int[] yinxiao;

	public GameView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		init();
	}

	public void loadRes() {
		// The screen is split into 20 columns and 12 rows, so on 800x480 each tile is 40x40.
		width_tile = MainActivity.screenW / 20f;
		height_tile = MainActivity.screenH / 12f;
		bmp_ge = new Bitmap[] { tu(R.drawable.gameview_kong), tu(R.drawable.gameview_tu), tu(R.drawable.gameview_tizi) };
		bmp_baoshi = tu(R.drawable.gameview_baoshi);
		bmp_guaiwu = tu(R.drawable.gameview_guaiwu);
		bmp_player = tu(R.drawable.gameview_player);

		// The pause menu lays itself out in pixels, so its bitmaps keep their size.
		bmp_pause_background = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gameview_pause_background);
		bmp_pause_button_true = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gameview_pause_button_true);
		bmp_pause_button_false = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gameview_pause_button_false);
		bmp_pause_wenzi_chongwan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gameview_pause_wenzi_chongwan);
		bmp_pause_wenzi_jixu = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gameview_pause_wenzi_jixu);
		bmp_pause_wenzi_xuanguan = LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.gameview_pause_wenzi_xuanguan);

		// Only one sound is loaded, so 0 is the only id playSound can index.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		yinxiao = new int[] { soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_11, 1) };
	}

	public void init() {
		gameState = 0;
		int scene = MainActivity.current_scene;
		int guan = MainActivity.current_chickPoint;
		// The same scene and checkpoint always give the same layout; scene 2, checkpoint 3 seeds
		// 203.
		Random random = new Random(scene * 100 + guan);

		map = new int[12][20];
		for (int h = 1; h < 12; h++)
			Arrays.fill(map[h], 1);

		// Monster pockets (rows 3..6) and soil gems (rows 1..6) stay above the bottom controls; one
		// more gem lies three tiles right of the start.
		list_guaiwu = new ArrayList<GameViewGuaiWu>();
		// The monster count is guan / 2 + scene, so scene 2, checkpoint 2 gives 3. Each monster
		// needs two side-by-side soil tiles, which are cleared. l stops at 18 so l + 1 stays
		// inside the grid, and the loop retries until enough fit.
		while (list_guaiwu.size() < guan / 2 + scene) {
			int h = 3 + random.nextInt(4);
			int l = random.nextInt(19);
			if (map[h][l] + map[h][l + 1] == 2) {
				map[h][l] = map[h][l + 1] = 0;
				list_guaiwu.add(new GameViewGuaiWu(this, h, l));
			}
		}

		list_props = new ArrayList<GameViewDaoJu>();
		list_props.add(new GameViewDaoJu(this, 50, 0, 5));
		// Props go only into soil that has no prop yet, until there are 6 + guan counting the
		// fixed one; checkpoint 2 gives 8.
		while (list_props.size() < 6 + guan) {
			int h = 1 + random.nextInt(6);
			int l = random.nextInt(20);
			if (map[h][l] == 1 && daoJu(h, l) < 0)
				list_props.add(new GameViewDaoJu(this, 50, h, l));
		}
		baoShiZong = list_props.size();

		// Built after the map and lists so the player can read them. The tutorial object exists
		// only for SCENE_LV_DI checkpoint 0 and is null otherwise.
		player = new GameViewPlayer(this);
		UI = new GameViewUI(this);
		gamePause = new GameViewPause(this);
		newPlayer = scene == MainActivity.SCENE_LV_DI && guan == 0 ? new GameViewNewPlayer(this) : null;
	}

	/**
	 * Loads a bitmap drawn in 800x480 design units and scales it to the screen.
	 */
	public Bitmap tu(int id) {
		Bitmap bmp = LoadImage.createImageById(mainSurfaceView.mainActivity, id);
		// Sizes round up: a 30-pixel image becomes 45 at scale 1.5 and 38 at scale 1.25.
		return Bitmap.createScaledBitmap(bmp, (int) Math.ceil(bmp.getWidth() * GameValue.scaleX),
				(int) Math.ceil(bmp.getHeight() * GameValue.scaleY), true);
	}

	/**
	 * Draws bmp centred on the tile at row hang, column lie.
	 */
	public void huaGe(Canvas canvas, Paint paint, Bitmap bmp, int hang, int lie) {
		// Example with 40x40 tiles: a 30x30 bitmap at row 2, column 3 is drawn at 125, 85.
		canvas.drawBitmap(bmp, lie * width_tile + (width_tile - bmp.getWidth()) / 2,
				hang * height_tile + (height_tile - bmp.getHeight()) / 2, paint);
	}

	public boolean isKong(int hang, int lie) {
		// Tiles outside the grid count as blocked; ladders and open tiles are passable.
		return hang >= 0 && hang < 12 && lie >= 0 && lie < 20 && map[hang][lie] != 1;
	}

	/**
	 * Index in list_props of the prop on that tile, or -1.
	 */
	public int daoJu(int hang, int lie) {
		for (int i = 0; i < list_props.size(); i++) {
			if (list_props.get(i).hang == hang && list_props.get(i).lie == lie)
				return i;
		}
		return -1;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// Layers are drawn in order: tiles, props, monsters, player, controls, then the overlay
		// for the current state.
		if (isDraw) {
			for (int h = 0; h < 12; h++) {
				for (int l = 0; l < 20; l++)
					huaGe(canvas, paint, bmp_ge[map[h][l]], h, l);
			}
			for (int i = 0; i < list_props.size(); i++)
				list_props.get(i).myDraw(canvas, paint);
			for (int i = 0; i < list_guaiwu.size(); i++)
				list_guaiwu.get(i).myDraw(canvas, paint);
			player.myDraw(canvas, paint);
			UI.myDraw(canvas, paint);

			switch (gameState) {
			case 0:
			case 5:
				if (newPlayer != null)
					newPlayer.myDraw(canvas, paint);
				break;
			case 1:
				gamePause.myDraw(canvas, paint);
				break;
			case 2:
				tongGuan.myDraw(canvas, paint);
				break;
			case 6:
				shop.myDraw(canvas, paint);
				break;
			}
		}
	}

	public void logic() {
		switch (gameState) {
		case 0:
			// Only state 0 moves the player and the monsters, and pause (1) runs no logic, so the
			// stage freezes while paused.
			player.logic();
			for (int i = 0; i < list_guaiwu.size(); i++)
				list_guaiwu.get(i).logic();
			if (newPlayer != null)
				newPlayer.logic();
			break;
		case 2:
			tongGuan.logic();
			break;
		case 5:
			newPlayer.logic();
			break;
		case 6:
			shop.logic();
			break;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A new handler object is made for each event, and the event is always reported as
		// consumed.
		new GameViewOnTouchEvent(this).OnToucheEnvent(event);
		return true;
	}

	/**
	 * Reached the bottom row: ladders and progress are saved.
	 */
	public void gotoTongGuan() {
		// The ladder count is saved before any branch, so it carries over however the stage ends.
		player.saveDataTizi();
		int scene = MainActivity.current_scene;
		int guan = MainActivity.current_chickPoint;
		// SCENE_DI_JING_CHAO_XUE shows the clear screen. On a scene's last checkpoint, if the key
		// for scene + 1 is missing, it is written with 0 and SceneView (2) opens. Otherwise the
		// key for this scene rises to guan + 1 when guan equals it and is below the last
		// checkpoint, and then XuanGuanView (3) opens.
		if (scene == MainActivity.SCENE_DI_JING_CHAO_XUE) {
			tongGuan = new GameViewTongGuan(this);
			gameState = 2;
		} else if (guan == MainActivity.MAX_CHICKPOINT - 1 && !MainActivity.preferences.contains("scene" + (scene + 1))) {
			MainActivity.editor.putInt("scene" + (scene + 1), 0).commit();
			mainSurfaceView.gotoNextView(2);
		} else {
			if (guan == MainActivity.preferences.getInt("scene" + scene, 0) && guan < MainActivity.MAX_CHICKPOINT - 1)
				MainActivity.editor.putInt("scene" + scene, guan + 1).commit();
			mainSurfaceView.gotoNextView(3);
		}
	}

	public void playSound(int id) {
		if (!MainActivity.isMuteYinXiao)
			soundPool.play(yinxiao[id], 1, 1, 0, 0, 1);
	}

	public void gotoPause() {
		// Pause does not interrupt stage clear (2), but the player always stops walking.
		if (gameState != 2)
			gameState = 1;
		player.toStand();
	}

	/**
	 * Back to play from the pause menu or the shop; the shop may have changed the items.
	 */
	public void gotoNormal() {
		gameState = 0;
		// Stats are reread from preferences so purchases made in the shop apply at once. Both
		// buttons are then reset to their normal bitmaps.
		player.duQuShuXing();
		UI.zanting.notBeTouch();
		UI.shop.notBeTouch();
	}

	public void gotoShopView() {
		shop = new ShopView(mainSurfaceView);
		gameState = 6;
	}
}
