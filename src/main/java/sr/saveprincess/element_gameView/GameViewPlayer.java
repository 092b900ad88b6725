/*
 * Holds the player's tile, stats and item counts, and turns the control buttons into changes on
 * GameView's map and lists. GameView.logic calls logic once per tick during play. After each move
 * it collects any prop on the new tile and, on the last row, hands over to gotoTongGuan. Item
 * counts are read from and written to MainActivity.preferences, so stock spent here carries over
 * to later stages.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * The player on the grid (hang = row, lie = column). fangxiang is the facing and yidong the
 * walking direction (-1 standing): 0 up, 1 down, 2 left, 3 right.
 */
public class GameViewPlayer
{
	/**
	 * Row and column steps indexed by direction; both fangxiang and yidong index these arrays.
	 */
	public static final int[] DH = { -1, 1, 0, 0 };
	public static final int[] DL = { 0, 0, -1, 1 };

	public GameView gameView;
	public float weizhiX;
	public float weizhiY;
	public float width;
	public int hang = 0;
	public int lie = 2;
	public int fangxiang = 3;
	public int yidong = -1;
	public int jishi;

	public int HP;
	public int HPmax;
	public int MP;
	public int MPmax = 50;
	public int attack;
	public int BaoShiCount;
	public int TiZiCount;
	public int hongyaoshuiCount;
	public int lanyaoshuiCount;
	public boolean isBuyTizi;
	public boolean isSendFuHuoMassage;

	public GameViewPlayer(GameView gameView)
	{
		this.gameView = gameView;
		init();
	}

	public void init()
	{
		width = gameView.width_tile;
		weizhiX = lie * width;
		// duQuShuXing must run before HP and MP are set, because HP starts at the HPmax it
		// computes.
		duQuShuXing();
		HP = HPmax;
		MP = MPmax;
		TiZiCount = MainActivity.preferences.getInt("tizi", 2);
		hongyaoshuiCount = MainActivity.preferences.getInt("hongyaoshui", 3);
		lanyaoshuiCount = MainActivity.preferences.getInt("lanyaoshui", 3);
	}

	/**
	 * HPmax 100 + 20 per owned charm, attack 10 + 5 per owned weapon.
	 */
	public void duQuShuXing()
	{
		HPmax = 100;
		attack = 10;
		for (String s : new String[] { "xingyun", "heian", "shouhu", "moli", "shenlong" })
			HPmax += 20 * MainActivity.preferences.getInt(s, 0);
		for (String s : new String[] { "dadi", "jingling", "zhuoyue", "zhanhun", "yongzhe" })
			attack += 5 * MainActivity.preferences.getInt(s, 0);
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(gameView.bmp_player, weizhiX, weizhiY, paint);
	}

	/**
	 * Falls a tile a tick unless a ladder holds it, else walks a tile every 3 ticks.
	 */
	public void logic()
	{
		// At zero HP the message is sent once, guarded by isSendFuHuoMassage, and every later tick
		// returns at once without moving.
		if (HP <= 0)
		{
			if (!isSendFuHuoMassage)
			{
				isSendFuHuoMassage = true;
				gameView.mainSurfaceView.mainActivity.myHandle.sendEmptyMessage(MainActivity.handleMessage_fuhuo);
			}
			return;
		}
		int[][] map = gameView.map;
		// A ladder on the tile below is not 0, so it counts as solid and the player can stand on
		// it.
		if (hang < 11 && map[hang + 1][lie] == 0 && map[hang][lie] != 2)
		{
			hang++;
		}
		else
		{
			jishi++;
			// jishi keeps counting while standing, so the first step after a direction press can
			// come on the very next tick.
			if (yidong < 0 || jishi < 3)
				return;
			jishi = 0;
			// Blocked by soil or the grid edge; moving up also needs a ladder on the current tile.
			if (!gameView.isKong(hang + DH[yidong], lie + DL[yidong]) || yidong == 0 && map[hang][lie] != 2)
				return;
			hang += DH[yidong];
			lie += DL[yidong];
		}
		weizhiX = lie * width;
		weizhiY = hang * gameView.height_tile;
		// Picking up a prop removes it, raises BaoShiCount and adds 10 to the stored playergold.
		int i = gameView.daoJu(hang, lie);
		if (i >= 0)
		{
			gameView.list_props.remove(i);
			BaoShiCount++;
			MainActivity.editor.putInt("playergold", MainActivity.preferences.getInt("playergold", MainActivity.playergold) + 10).commit();
		}
		if (hang == 11)
			gameView.gotoTongGuan();
	}

	public void toMoveUp()
	{
		fangxiang = yidong = 0;
	}

	public void toMoveDown()
	{
		fangxiang = yidong = 1;
	}

	public void toMoveLeft()
	{
		fangxiang = yidong = 2;
	}

	public void toMoveRight()
	{
		fangxiang = yidong = 3;
	}

	public void toStand()
	{
		yidong = -1;
	}

	public void toDig()
	{
		// Only soil (1) on the facing tile becomes open (0); ladders and open tiles are left
		// alone.
		int h = hang + DH[fangxiang];
		int l = lie + DL[fangxiang];
		if (HP > 0 && h >= 0 && l >= 0 && l < 20 && gameView.map[h][l] == 1)
			gameView.map[h][l] = 0;
	}

	public void toPutLadder()
	{
		// A ladder goes only on an open tile. The lower stock is not saved here; saveDataTizi
		// writes it when the stage ends or on death.
		if (HP > 0 && TiZiCount > 0 && gameView.map[hang][lie] == 0)
		{
			gameView.map[hang][lie] = 2;
			TiZiCount--;
		}
	}

	public void toAttack()
	{
		if (HP > 0)
		{
			// Range 0 means only monsters on exactly the player's tile or the facing tile are hit.
			daGuai(hang, lie, 0, attack);
			daGuai(hang + DH[fangxiang], lie + DL[fangxiang], 0, attack);
		}
	}

	public void toJiNeng1()
	{
		toJiNeng(1);
	}

	public void toJiNeng2()
	{
		toJiNeng(2);
	}

	public void toJiNeng3()
	{
		toJiNeng(3);
	}

	public void toJiNeng4()
	{
		toJiNeng(4);
	}

	/**
	 * Skill k: 10k MP, attack*(k+1) to every monster within k+1 tiles.
	 */
	public void toJiNeng(int k)
	{
		// Example: attack 15, k 2 needs at least 20 MP and deals 45 to every monster in the 7x7
		// square around the player. With less MP nothing happens and nothing is spent.
		if (HP > 0 && MP >= 10 * k)
		{
			MP -= 10 * k;
			daGuai(hang, lie, k + 1, attack * (k + 1));
		}
	}

	/**
	 * Every monster at most fanwei tiles from (h, l) each way loses shanghai HP; the dead leave.
	 */
	public void daGuai(int h, int l, int fanwei, int shanghai)
	{
		// Walks the list backwards so removing a dead monster does not skip the one after it.
		for (int i = gameView.list_guaiwu.size() - 1; i >= 0; i--)
		{
			GameViewGuaiWu guaiwu = gameView.list_guaiwu.get(i);
			if (Math.abs(guaiwu.hang - h) <= fanwei && Math.abs(guaiwu.lie - l) <= fanwei)
			{
				guaiwu.HP -= shanghai;
				if (guaiwu.HP <= 0)
					gameView.list_guaiwu.remove(i);
			}
		}
	}

	public void useXueping()
	{
		if (HP > 0 && hongyaoshuiCount > 0)
		{
			HP = Math.min(HPmax, HP + 50);
			hongyaoshuiCount--;
			setPlayerHongData();
		}
	}

	public void useLanping()
	{
		if (HP > 0 && lanyaoshuiCount > 0)
		{
			MP = Math.min(MPmax, MP + 30);
			lanyaoshuiCount--;
			setPlayerLanData();
		}
	}

	public void toDeath()
	{
		saveDataTizi();
		// Death leads to SceneView (2) in SCENE_DI_JING_CHAO_XUE and to XuanGuanView (3) anywhere
		// else.
		gameView.mainSurfaceView.gotoNextView(MainActivity.current_scene == MainActivity.SCENE_DI_JING_CHAO_XUE ? 2 : 3);
	}

	public void saveDataTizi()
	{
		MainActivity.editor.putInt("tizi", TiZiCount).commit();
	}

	public void setPlayerTiZi()
	{
		saveDataTizi();
	}

	public void setPlayerHongData()
	{
		MainActivity.editor.putInt("hongyaoshui", hongyaoshuiCount).commit();
	}

	public void setPlayerLanData()
	{
		MainActivity.editor.putInt("lanyaoshui", lanyaoshuiCount).commit();
	}
}
