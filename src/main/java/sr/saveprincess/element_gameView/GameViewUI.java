/*
 * Builds the game screen's buttons from design coordinates and draws them, together with bars and
 * counts read live from GameView.player. anNiu loads both bitmaps through GameView.tu and
 * multiplies each design position by GameValue's scale, so GameValue.adapScreen must already have
 * run. This class only draws; it has no touch handling of its own. It exposes the named fields and
 * the buttons array, which holds all sixteen controls.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.saveprincess.content.GameValue;
import sr.saveprincess.mms.R;
import sr.saveprincess.view.GameView;

/**
 * The controls over the grid, placed in 800x480 design units: direction pad bottom left; attack,
 * skills, ladder, dig and potions bottom right; gem bar, HP/MP, shop and pause top right.
 */
public class GameViewUI
{
	public GameView gameView;
	public GameViewButton dir_up;
	public GameViewButton dir_down;
	public GameViewButton dir_left;
	public GameViewButton dir_right;
	public GameViewButton button_jineng_gongji;
	public GameViewButton button_jineng_01;
	public GameViewButton button_jineng_02;
	public GameViewButton button_jineng_03;
	public GameViewButton button_jineng_04;
	public GameViewButton button_tizi;
	public GameViewButton button_wadi;
	public GameViewButton zanting;
	public GameViewButton shop;
	public GameViewButton hongButton;
	public GameViewButton lanButton;
	public GameViewButton baoShiTiao;
	public GameViewButton[] buttons;

	public GameViewUI(GameView gameView)
	{
		this.gameView = gameView;
		init();
	}

	public void init()
	{
		// Positions are for an 800x480 design. On a 1600x960 screen, for example, the up arrow
		// lands at 144, 584.
		dir_up = anNiu(R.drawable.gameview_button_shang, R.drawable.gameview_button_shang_an, 72, 292);
		dir_left = anNiu(R.drawable.gameview_button_zuo, R.drawable.gameview_button_zuo_an, 12, 352);
		dir_right = anNiu(R.drawable.gameview_button_you, R.drawable.gameview_button_you_an, 132, 352);
		dir_down = anNiu(R.drawable.gameview_button_xia, R.drawable.gameview_button_xia_an, 72, 412);
		button_jineng_gongji = anNiu(R.drawable.gameview_button_gongji, R.drawable.gameview_button_gongji_an, 704, 376);
		button_jineng_01 = anNiu(R.drawable.gameview_button_jineng01, R.drawable.gameview_button_jineng01_an, 640, 408);
		button_jineng_02 = anNiu(R.drawable.gameview_button_jineng02, R.drawable.gameview_button_jineng02_an, 640, 344);
		button_jineng_03 = anNiu(R.drawable.gameview_button_jineng03, R.drawable.gameview_button_jineng03_an, 672, 280);
		button_jineng_04 = anNiu(R.drawable.gameview_button_jineng04, R.drawable.gameview_button_jineng04_an, 736, 280);
		button_wadi = anNiu(R.drawable.gameview_button_wadi, R.drawable.gameview_button_wadi_an, 576, 408);
		button_tizi = anNiu(R.drawable.gameview_button_tizi, R.drawable.gameview_button_tizi_an, 512, 408);
		// The potion buttons and the gem bar pass the same id twice, so they keep one bitmap and
		// show no pressed state.
		hongButton = anNiu(R.drawable.gameview_button_hong, R.drawable.gameview_button_hong, 576, 344);
		lanButton = anNiu(R.drawable.gameview_button_lan, R.drawable.gameview_button_lan, 512, 344);
		baoShiTiao = anNiu(R.drawable.gameview_baoshitiao, R.drawable.gameview_baoshitiao, 420, 8);
		shop = anNiu(R.drawable.gameview_button_shop, R.drawable.gameview_button_shop_an, 690, 4);
		zanting = anNiu(R.drawable.gameview_button_zanting, R.drawable.gameview_button_zanting_an, 746, 4);
		// Drawn in this order, so later controls cover earlier ones wherever they overlap.
		buttons = new GameViewButton[] { dir_up, dir_down, dir_left, dir_right, button_jineng_gongji, button_jineng_01,
				button_jineng_02, button_jineng_03, button_jineng_04, button_tizi, button_wadi, zanting, shop, hongButton,
				lanButton, baoShiTiao };
	}

	public GameViewButton anNiu(int id, int id_anxia, float x, float y)
	{
		Bitmap bmp = gameView.tu(id);
		// Equal ids reuse the loaded bitmap instead of loading and scaling the same one twice.
		return new GameViewButton(bmp, id_anxia == id ? bmp : gameView.tu(id_anxia), x * GameValue.scaleX, y * GameValue.scaleY);
	}

	public void myDraw(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < buttons.length; i++)
			buttons[i].myDraw(canvas, paint);
		GameViewPlayer player = gameView.player;
		paint.setColor(0xFFFF30C0);
		// The fill is the share of props collected: with a bar 120 wide, 3 of 6 fills 60.
		// baoShiZong is never zero, because GameView.init always adds props before counting them.
		canvas.drawRect(baoShiTiao.weizhix, baoShiTiao.weizhiy, baoShiTiao.weizhix + baoShiTiao.width * player.BaoShiCount / gameView.baoShiZong,
				baoShiTiao.weizhiy + baoShiTiao.height, paint);
		tiao(canvas, paint, 0xFFE02020, 6, player.HP, player.HPmax);
		tiao(canvas, paint, 0xFF2060E0, 22, player.MP, player.MPmax);
		// tiao sets its own text size, so this size for the shuLiang counts must be set after both
		// bars are drawn.
		paint.setTextSize(14 * GameValue.scaleY);
		shuLiang(canvas, paint, hongButton, player.hongyaoshuiCount);
		shuLiang(canvas, paint, lanButton, player.lanyaoshuiCount);
		shuLiang(canvas, paint, button_tizi, player.TiZiCount);
	}

	/**
	 * A 100x12 bar at design x 580, filled by zhi of max, with its value.
	 */
	public void tiao(Canvas canvas, Paint paint, int color, float y, int zhi, int max)
	{
		// Example on a 1600x960 screen: the bar starts at x 1160 and is 200 wide and 24 high, so
		// HP 60 of 120 fills 100.
		float x = 580 * GameValue.scaleX;
		float w = 100 * GameValue.scaleX;
		float h = 12 * GameValue.scaleY;
		y *= GameValue.scaleY;
		paint.setColor(0xFF303030);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setColor(color);
		canvas.drawRect(x, y, x + w * zhi / max, y + h, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(h);
		// The label sits inside the bar, 1 pixel above its bottom, with text as tall as the bar.
		canvas.drawText(zhi + "/" + max, x + 2, y + h - 1, paint);
	}

	public void shuLiang(Canvas canvas, Paint paint, GameViewButton button, int count)
	{
		// The count is printed near the button's bottom-left corner, 3 pixels in from each edge.
		canvas.drawText("x" + count, button.weizhix + 3, button.weizhiy + button.height - 3, paint);
	}
}
