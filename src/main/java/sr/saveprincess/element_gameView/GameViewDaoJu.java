/*
 * Records a prop's type and tile. Drawing always hands the gem bitmap to GameView.huaGe, which
 * centres it on the tile, so every prop looks the same whatever its type.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;

/**
 * A prop on a tile; type 50 is a gem.
 */
public class GameViewDaoJu
{
	public GameView gameView;
	public int type;
	public int hang;
	public int lie;

	public GameViewDaoJu(GameView gameView, int type, int hang, int lie)
	{
		this.gameView = gameView;
		this.type = type;
		this.hang = hang;
		this.lie = lie;
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		gameView.huaGe(canvas, paint, gameView.bmp_baoshi, hang, lie);
	}
}
