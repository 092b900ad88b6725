package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * A monster: every 10 ticks it bites a player beside it in its row, or steps along its row toward
 * the player's column over open tiles.
 */
public class GameViewGuaiWu
{
	public GameView gameView;
	public int hang;
	public int lie;
	public int HP = 20 + 10 * MainActivity.current_scene;
	public int jishi;

	public GameViewGuaiWu(GameView gameView, int hang, int lie)
	{
		this.gameView = gameView;
		this.hang = hang;
		this.lie = lie;
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		gameView.huaGe(canvas, paint, gameView.bmp_guaiwu, hang, lie);
	}

	public void logic()
	{
		if (++jishi < 10)
			return;
		jishi = 0;
		GameViewPlayer player = gameView.player;
		int d = Integer.signum(player.lie - lie);
		if (hang == player.hang && Math.abs(player.lie - lie) <= 1)
			player.HP = Math.max(0, player.HP - 5 * MainActivity.current_scene);
		else if (d != 0 && gameView.isKong(hang, lie + d))
			lie += d;
	}
}
