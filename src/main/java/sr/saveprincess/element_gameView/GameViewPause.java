/*
 * Draws the pause menu and hit-tests its three buttons. It borrows its bitmaps from gameView, so
 * gameView must have loaded them before construction. Each button's image field doubles as its
 * pressed state: a hit in an isXxxDown test swaps in the pressed image, and allButtonUp swaps all
 * three back. GameViewOnTouchEvent calls these methods on press and on release while gameState is
 * 1. Drawing and hit-testing add the same fixed pixel offsets to each position, so those offsets
 * must be changed in both places together.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewPause
{

	GameView gameView;
	public Bitmap bmp_background;
	public Bitmap bmp_button_false;
	public Bitmap bmp_button_true;
	
	public Bitmap bmp_button_chongwan;
	public Bitmap bmp_button_jixu;
	public Bitmap bmp_button_xuanguan;
	
	public Bitmap bmp_wenzi_chongwan;
	public Bitmap bmp_wenzi_jixu;
	public Bitmap bmp_wenzi_xuanguan;
	
	public float weizhix_background;
	public float weizhiy_background;
	public float width_background;
	public float height_background;
	public float width_button;
	public float height_button;
	
	public float weizhix_chongwan;
	public float weizhiy_chongwan;
	public float weizhix_jixu;
	public float weizhiy_jixu;
	public float weizhix_xuanguan;
	public float weizhiy_xuanguan;
	
	public GameViewPause(GameView gameView)
	{
		this.gameView = gameView;
		init();
	}
	
	public void init()
	{
		this.bmp_background = this.gameView.bmp_pause_background;
		this.bmp_button_true = this.gameView.bmp_pause_button_true;
		this.bmp_button_false = this.gameView.bmp_pause_button_false;
		// All three buttons start unpressed. The isXxxDown tests compare by reference against
		// bmp_button_false to tell pressed from unpressed.
		this.bmp_button_chongwan = this.bmp_button_xuanguan = this.bmp_button_jixu = this.bmp_button_false;
		this.bmp_wenzi_chongwan = this.gameView.bmp_pause_wenzi_chongwan;
		this.bmp_wenzi_jixu = this.gameView.bmp_pause_wenzi_jixu;
		this.bmp_wenzi_xuanguan = this.gameView.bmp_pause_wenzi_xuanguan;
		
		this.width_background = this.bmp_background.getWidth();
		this.height_background = this.bmp_background.getHeight();
		// Button size comes from the pressed image and serves both states for layout and hit
		// boxes.
		this.width_button = this.bmp_button_true.getWidth();
		this.height_button = this.bmp_button_true.getHeight();
		
		// Centers the panel: a 400x300 panel on an 800x480 screen sits at (200, 90).
		this.weizhix_background = MainActivity.screenW/2.0f - this.width_background/2.0f;
		this.weizhiy_background = MainActivity.screenH/2.0f - this.height_background/2.0f;
		
		// Each button is centered on a point given as fractions of the panel. In the example
		// above, the jixu button's center x is 200 + 400*45/100 = 380.
		this.weizhix_jixu = this.weizhix_background + this.width_background*45/100 - this.width_button/2.0f;
		this.weizhiy_jixu = this.weizhiy_background + this.height_background*25/60 - this.height_button/2.0f;
		
		
		this.weizhix_chongwan = this.weizhix_background + this.width_background*49/100 - this.width_button/2.0f;
		this.weizhiy_chongwan = this.weizhiy_background + this.height_background*32/60 - this.height_button/2.0f;
		
		this.weizhix_xuanguan = this.weizhix_background + this.width_background*53/100 - this.width_button/2.0f;
		this.weizhiy_xuanguan = this.weizhiy_background + this.height_background*39/60 - this.height_button/2.0f;
	}
	
	public void myDraw(Canvas canvas, Paint paint)
	{
		// setColor also resets alpha, so alpha 150 must be set after it. The result is a
		// translucent black veil over the whole screen.
		paint.setColor(Color.BLACK);
		paint.setAlpha(150);
		canvas.drawRect(0, 0, MainActivity.screenW, MainActivity.screenH, paint);
		
		// Restores full opacity so the bitmaps are not drawn translucent. The paint is left black
		// at alpha 255 for later callers.
		paint.setAlpha(255);
		canvas.drawBitmap(this.bmp_background, this.weizhix_background, this.weizhiy_background, paint);
		// The offsets (+10, 0), (-50, +40) and (+70, -30) are repeated in the hit tests below.
		canvas.drawBitmap(this.bmp_button_chongwan, this.weizhix_chongwan + 10, this.weizhiy_chongwan, paint);
		canvas.drawBitmap(this.bmp_button_jixu, this.weizhix_jixu - 50, this.weizhiy_jixu + 40, paint);
		canvas.drawBitmap(this.bmp_button_xuanguan, this.weizhix_xuanguan + 70, this.weizhiy_xuanguan - 30, paint);
		
		//文字
		canvas.drawBitmap(this.bmp_wenzi_chongwan, this.weizhix_chongwan + 10, this.weizhiy_chongwan, paint);
		canvas.drawBitmap(this.bmp_wenzi_jixu, this.weizhix_jixu - 50, this.weizhiy_jixu + 40, paint);
		canvas.drawBitmap(this.bmp_wenzi_xuanguan, this.weizhix_xuanguan + 70, this.weizhiy_xuanguan - 30, paint);
	}
	
	public void logic()
	{
		
	}
	
	public boolean isJiXueDown(float x, float y)
	{
		boolean result = false;
		
		// Strict comparisons leave the border pixels outside the button. A hit swaps in the
		// pressed image, which stays until allButtonUp, so repeated calls are harmless.
		if( x > this.weizhix_jixu - 50 && x < this.weizhix_jixu + this.width_button - 50
			&& y > this.weizhiy_jixu + 40 && y < this.weizhiy_jixu + this.height_button + 40 )
		{
			if(this.bmp_button_jixu == this.bmp_button_false)
			{
				this.bmp_button_jixu = this.bmp_button_true;
			}
			
			result = true;
		}
		
		return result;
	}
	
	public boolean isChongWanDown(float x, float y)
	{
		boolean result = false;
		
		if( x > this.weizhix_chongwan + 10 && x < this.weizhix_chongwan + this.width_button + 10
			&& y > this.weizhiy_chongwan && y < this.weizhiy_chongwan + this.height_button )
		{
			if(this.bmp_button_chongwan == this.bmp_button_false)
			{
				this.bmp_button_chongwan = this.bmp_button_true;
			}
			
			result = true;
		}
		
		return result;
	}
	
	public boolean isXuanGuanDown(float x, float y)
	{
		boolean result = false;
		
		if( x > this.weizhix_xuanguan + 70 && x < this.weizhix_xuanguan + this.width_button + 70
			&& y > this.weizhiy_xuanguan - 30 && y < this.weizhiy_xuanguan + this.height_button - 30 )
		{
			if(this.bmp_button_xuanguan == this.bmp_button_false)
			{
				this.bmp_button_xuanguan = this.bmp_button_true;
			}
			
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Called after every release in the pause state so that no button stays pressed.
	 */
	public void allButtonUp()
	{
		this.bmp_button_chongwan = this.bmp_button_false;
		this.bmp_button_jixu = this.bmp_button_false;
		this.bmp_button_xuanguan = this.bmp_button_false;
	}
}
