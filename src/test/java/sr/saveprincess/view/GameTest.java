/*
 * Robolectric tests that drive the game screen (view 4) through TestBase's taps and ticks. play
 * stores the scene and checkpoint statics, switches to view 4 and keeps the new GameView and its
 * player, so calling it again in the same test starts on fresh state. The helpers press
 * GameViewButtons at their centres, place monsters and read saved ints. The tests check walking,
 * digging, ladders, skills, potions, death and revive dialogs, saved progress, the pause menu, the
 * tutorial, the ending, muted sound and that a stage is built the same way each time.
 */
package sr.saveprincess.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;

import java.util.Arrays;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sr.saveprincess.element_gameView.GameViewButton;
import sr.saveprincess.element_gameView.GameViewDaoJu;
import sr.saveprincess.element_gameView.GameViewGuaiWu;
import sr.saveprincess.element_gameView.GameViewNewPlayer;
import sr.saveprincess.element_gameView.GameViewPause;
import sr.saveprincess.element_gameView.GameViewPlayer;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;

public class GameTest extends TestBase {
	GameView g;
	GameViewPlayer p;

	/** As XuanGuanView opens a checkpoint. */
	void play(int scene, int point) {
		MainActivity.current_scene = scene;
		MainActivity.current_chickPoint = point;
		view.gotoNextView(4);
		g = view.gameView;
		p = g.player;
	}

	void tap(GameViewButton b) {
		tap(b.weizhix + b.width / 2, b.weizhiy + b.height / 2);
	}

	/**
	 * DOWN and UP land on the same point with n logic ticks between them, so the button stays
	 * pressed through every tick.
	 */
	void hold(GameViewButton b, int n) {
		touch(MotionEvent.ACTION_DOWN, b.weizhix + b.width / 2, b.weizhiy + b.height / 2);
		ticks(n);
		touch(MotionEvent.ACTION_UP, b.weizhix + b.width / 2, b.weizhiy + b.height / 2);
	}

	/**
	 * The monster is created at hang h and lie l, then its HP is overwritten, and it is added
	 * straight to the live list.
	 */
	GameViewGuaiWu monster(int h, int l, int hp) {
		GameViewGuaiWu m = new GameViewGuaiWu(g, h, l);
		m.HP = hp;
		g.list_guaiwu.add(m);
		return m;
	}

	/** Opens column 2 below row 1 and digs the first tile: the player falls to the bottom row. */
	void fallToBottom() {
		// Column 2 is cleared to 0 from row 2 through row 11; the dig then removes the row 1 tile,
		// and 11 ticks are given for the fall.
		for (int h = 2; h < 12; h++)
			g.map[h][2] = 0;
		tap(g.UI.dir_down);
		tap(g.UI.button_wadi);
		ticks(11);
	}

	int prefs(String key) {
		// -1 comes back only when the key was never saved.
		return MainActivity.preferences.getInt(key, -1);
	}

	@Test
	public void walkingRightPicksUpTheFirstGem() {
		play(1, 1);
		GameViewButton bar = g.UI.baoShiTiao;
		int x = (int) bar.weizhix + 1, y = (int) (bar.weizhiy + bar.height / 2);
		// The pixel at the bar's left edge takes the asserted colour only after a gem has been
		// counted.
		assertNotEquals(0xFFFF30C0, draw().getPixel(x, y));
		// The player starts at lie 2; nine ticks holding right reach lie 5, where the gem is
		// picked up.
		hold(g.UI.dir_right, 9);
		assertEquals(5, p.lie);
		assertEquals(1, p.BaoShiCount);
		assertEquals(g.baoShiZong - 1, g.list_props.size());
		assertEquals(MainActivity.playergold + 10, prefs("playergold"));
		assertEquals(0xFFFF30C0, draw().getPixel(x, y));
	}

	@Test
	public void digFallPlaceALadderAndClimbIt() {
		play(1, 1);
		tap(g.UI.dir_down);
		tap(g.UI.button_wadi);
		ticks(1);
		assertEquals(1, p.hang);
		tap(g.UI.button_tizi);
		// The ladder is value 2 in the tile that was dug, and the ladder count goes from 2 to 1.
		assertEquals(2, g.map[1][2]);
		assertEquals(1, p.TiZiCount);
		hold(g.UI.dir_up, 3);
		assertEquals(0, p.hang);
		assertEquals(0, p.weizhiY, 0.01);
	}

	@Test
	public void attackAndSkillsHurtAMonsterBesideAndSpendMp() {
		play(1, 1);
		// Lie 3 on row 0 is beside the player's starting column, 2.
		GameViewGuaiWu m = monster(0, 3, 100);
		tap(g.UI.button_jineng_gongji);
		// A plain attack does p.attack = 10 damage and costs no MP; skill 4 does 5 x 10 = 50 for
		// 40 MP; skill 2 needs 20 MP, more than the 10 left, so nothing changes.
		assertEquals(90, m.HP);
		assertEquals(50, p.MP);
		tap(g.UI.button_jineng_04);
		assertEquals(40, m.HP);
		assertEquals(10, p.MP);
		tap(g.UI.button_jineng_02);
		assertEquals(40, m.HP);
		assertEquals(10, p.MP);
	}

	@Test
	public void redPotionHealsAndItsCountIsSaved() {
		play(1, 1);
		p.HP = 30;
		tap(g.UI.hongButton);
		// The red potion adds 50 (30 to 80), and the count drops from 3 to 2 and is saved at once.
		assertEquals(80, p.HP);
		assertEquals(2, p.hongyaoshuiCount);
		assertEquals(2, prefs("hongyaoshui"));
	}

	@Test
	public void monsterKillsAndARefusedReviveEndsInTheLevelSelect() {
		play(1, 1);
		g.list_guaiwu.clear();
		monster(0, 3, 100);
		ticks(199);
		// One monster brings HP from 100 to 5 in 199 ticks, with no dialog yet; two more ticks
		// reach 0 and open the revive dialog.
		assertEquals(5, p.HP);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ticks(2);
		assertEquals(0, p.HP);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// Refusing returns to the level select and saves the ladder count, which is still 2.
		assertEquals(3, MainSurfaceView.view_current);
		assertEquals(2, prefs("tizi"));

		play(1, 1);
		tap(g.UI.button_tizi);
		p.HP = 0;
		ticks(1);
		assertEquals(4, MainSurfaceView.view_current);
		answer(AlertDialog.BUTTON_POSITIVE);
		// The order is answered unpaid by default, so paying fails, shows the failure toast and
		// goes back to view 3 with the one ladder used already saved.
		assertEquals("支 付 失 败", ShadowToast.getTextOfLatestToast());
		assertEquals(3, MainSurfaceView.view_current);
		assertEquals(1, prefs("tizi"));
	}

	@Test
	public void paidReviveRestoresHpAndMp() {
		// With this set, the revive order is answered paid, and the answer arrives when the looper
		// idles inside answer.
		SMSPurchase.setTestPaid(true);
		play(1, 1);
		p.MP = 0;
		p.HP = 0;
		ticks(1);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(4, MainSurfaceView.view_current);
		assertEquals(p.HPmax, p.HP);
		assertEquals(p.MPmax, p.MP);
		assertFalse(p.isSendFuHuoMassage);
	}

	@Test
	public void bottomRowSavesProgressAndOpensTheNextView() {
		save("scene1", 1);
		play(1, 1);
		fallToBottom();
		assertEquals(3, MainSurfaceView.view_current);
		// Clearing checkpoint 1 saves progress 2 for scene 1; clearing the last checkpoint instead
		// leads to the map and opens scene 2 at 0.
		assertEquals(2, prefs("scene1"));
		assertEquals(2, prefs("tizi"));

		play(1, MainActivity.MAX_CHICKPOINT - 1);
		fallToBottom();
		assertEquals(2, MainSurfaceView.view_current);
		assertEquals(0, prefs("scene2"));
	}

	@Test
	public void pauseMenuContinuesRestartsAndLeaves() {
		play(1, 1);
		GameViewPause m = g.gamePause;
		float w = m.width_button / 2, h = m.height_button / 2;
		touch(MotionEvent.ACTION_DOWN, g.UI.dir_right.weizhix + 1, g.UI.dir_right.weizhiy + 1);
		ticks(3);
		// Pausing the activity while right is pressed puts the game into state 1; the continue tap
		// returns it to 0.
		controller.pause().resume();
		assertEquals(1, g.gameState);
		tap(m.weizhix_jixu - 50 + w, m.weizhiy_jixu + 40 + h);
		assertEquals(0, g.gameState);
		ticks(6);
		assertEquals(3, p.lie);

		hold(g.UI.dir_right, 9);
		tap(g.UI.zanting);
		tap(m.weizhix_chongwan + 10 + w, m.weizhiy_chongwan + h);
		assertEquals(0, g.gameState);
		// Restart puts the player back at lie 2, with no gems counted and all baoShiZong gems back
		// on the stage.
		assertEquals(2, g.player.lie);
		assertEquals(0, g.player.BaoShiCount);
		assertEquals(g.baoShiZong, g.list_props.size());

		tap(g.UI.button_tizi);
		tap(g.UI.zanting);
		m = g.gamePause;
		tap(m.weizhix_xuanguan + 70 + w, m.weizhiy_xuanguan - 30 + h);
		assertEquals(3, MainSurfaceView.view_current);
		// Leaving through the level select button saves the ladder count after the one placed, 1.
		assertEquals(1, prefs("tizi"));
	}

	@Test
	public void tutorialWalksStepsOneToFive() {
		// Checkpoint 0 runs the tutorial: state 5 shows a step, and the button tap closes it until
		// the action it asks for is done.
		play(1, 0);
		GameViewNewPlayer t = g.newPlayer;
		float x = t.weizhix_button + t.width_button / 2, y = t.weizhiy_button + t.height_button / 2;
		ticks(1);
		assertEquals(5, g.gameState);
		tap(x, y);
		hold(g.UI.dir_right, 9);
		assertEquals(2, t.currentIndex);
		assertEquals(5, g.gameState);
		tap(x, y);
		assertEquals(3, t.currentIndex);
		tap(x, y);
		assertEquals(0, g.gameState);
		ticks(6);
		assertEquals(5, p.lie);
		tap(g.UI.button_tizi);
		ticks(1);
		assertEquals(4, t.currentIndex);
		tap(x, y);
		GameViewDaoJu d = g.list_props.get(0);
		g.list_props.clear();
		g.list_props.add(d);
		// Only the first prop is kept and moved to row 0, lie 6, so three ticks to the right pick
		// it up and open step 5.
		d.hang = 0;
		d.lie = 6;
		hold(g.UI.dir_right, 3);
		assertEquals(5, t.currentIndex);
		assertEquals(5, g.gameState);
		tap(x, y);
		ticks(1);
		assertEquals(0, g.gameState);
	}

	@Test
	public void clearingSceneFivePlaysTheClearThenTheEnding() {
		play(5, 0);
		fallToBottom();
		// Clearing scene 5 sets state 2, in which the pause button does nothing; the 20th tick
		// after that goes to view 4 and the next to the ending, view 8.
		assertEquals(2, g.gameState);
		tap(g.UI.zanting);
		assertEquals(2, g.gameState);
		ticks(19);
		assertEquals(4, MainSurfaceView.view_current);
		ticks(1);
		assertEquals(8, MainSurfaceView.view_current);
	}

	@Test
	public void soundEffectsStaySilentWhileMuted() {
		play(1, 1);
		GameViewPause m = g.gamePause;
		MainActivity.isMuteYinXiao = true;
		tap(g.UI.zanting);
		assertEquals(1, g.gameState);
		// The shadow SoundPool records every sound played, so a muted pause leaves no trace of
		// sound_11, while the unmuted continue does.
		assertFalse(shadowOf(g.soundPool).wasResourcePlayed(R.raw.sound_11));
		MainActivity.isMuteYinXiao = false;
		tap(m.weizhix_jixu - 50 + m.width_button / 2, m.weizhiy_jixu + 40 + m.height_button / 2);
		assertTrue(shadowOf(g.soundPool).wasResourcePlayed(R.raw.sound_11));
	}

	@Test
	public void fallingStopsOnALadder() {
		play(1, 1);
		g.list_guaiwu.clear();
		// Rows 1 to 5 of column 2 become 0, 0, 2, 0, 0 and 1: the player first stops at row 1
		// above the ladder, steps down onto it at row 2, then falls to row 4, above the tile set
		// to 1.
		int[] col = { 0, 0, 2, 0, 0, 1 };
		for (int h = 1; h < col.length; h++)
			g.map[h][2] = col[h];
		ticks(5);
		assertEquals(1, p.hang);
		hold(g.UI.dir_down, 3);
		ticks(5);
		assertEquals(2, p.hang);
		hold(g.UI.dir_down, 3);
		ticks(2);
		assertEquals(4, p.hang);
	}

	@Test
	public void walkingUpOnlyFromALadder() {
		play(1, 1);
		g.list_guaiwu.clear();
		g.map[1][2] = 0;
		g.map[2][2] = 2;
		ticks(1);
		// From the empty tile at row 1, up does nothing; up works only after stepping down onto
		// the ladder at row 2.
		hold(g.UI.dir_up, 6);
		assertEquals(1, p.hang);
		hold(g.UI.dir_down, 3);
		assertEquals(2, p.hang);
		hold(g.UI.dir_up, 6);
		assertEquals(1, p.hang);
	}

	@Test
	public void skillRangeAndDamageGrowWithLevel() {
		play(1, 1);
		GameViewButton[] b = { g.UI.button_jineng_01, g.UI.button_jineng_02, g.UI.button_jineng_03, g.UI.button_jineng_04 };
		for (int k = 1; k <= 4; k++) {
			g.list_guaiwu.clear();
			p.MP = 50;
			// Skill k hits the monster at row k + 1 and lie 3 + k and misses the one at row 0 and
			// lie 4 + k; for k = 2, the one hit loses 3 x attack and MP falls from 50 to 30.
			GameViewGuaiWu in = monster(k + 1, 3 + k, 1000);
			GameViewGuaiWu out = monster(0, 4 + k, 1000);
			tap(b[k - 1]);
			assertEquals(1000 - p.attack * (k + 1), in.HP);
			assertEquals(1000, out.HP);
			assertEquals(50 - 10 * k, p.MP);
		}
	}

	@Test
	public void potionsFillUpToTheMaximum() {
		play(1, 1);
		p.HP = p.HPmax - 10;
		p.MP = p.MPmax - 5;
		tap(g.UI.hongButton);
		tap(g.UI.lanButton);
		assertEquals(p.HPmax, p.HP);
		assertEquals(p.MPmax, p.MP);
		// Both potions stop at the maximum; the blue count drops from 3 to 2.
		assertEquals(2, p.lanyaoshuiCount);
	}

	String stage() {
		// Map, prop and monster positions are joined into one string, so two equal strings mean
		// two equal layouts.
		String s = Arrays.deepToString(g.map);
		for (GameViewDaoJu d : g.list_props)
			s += d.hang + "," + d.lie + ";";
		for (GameViewGuaiWu m : g.list_guaiwu)
			s += m.hang + "," + m.lie + ";";
		return s;
	}

	@Test
	public void sameSeedBuildsTheSameStage() {
		// The same scene and checkpoint build the same stage twice; another checkpoint builds a
		// different one.
		play(2, 3);
		String s = stage();
		play(2, 3);
		assertEquals(s, stage());
		play(2, 4);
		assertNotEquals(s, stage());
	}
}
