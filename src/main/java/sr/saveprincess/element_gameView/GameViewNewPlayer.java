/*
 * Runs a five-step tutorial over the play screen. The constructor loads every prompt bitmap and
 * then lays them out from their sizes. On each call, logic checks the player's progress to move
 * currentIndex forward. While isDraw is set, logic also switches gameView.gameState from 0 to 5,
 * the state whose touches GameViewOnTouchEvent sends to this prompt's button. myDraw paints the
 * prompt for the current step. The touch handler reads the button rectangle and writes
 * currentIndex, isDraw and gameState, so the two classes share those fields.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;
import sr.saveprincess.view.GameView;

public class GameViewNewPlayer
{
	public GameView gameView;
	
	/**
	 * Top-left corner and size of the prompt panel; the button position below is computed from
	 * these.
	 */
	public float weizhix_tishi;
	public float weizhiy_tishi;
	public float width_tishi;
	public float height_tishi;
	public float weizhix_button;
	public float weizhiy_button;
	public float width_button;
	public float height_button;
	
	/**
	 * The arrow is drawn only in step 1. In logic, weizhix_jiantou slides right from
	 * weizhix_jiantou_qishi and snaps back to it.
	 */
	public float weizhix_jiantou;
	public float weizhiy_jiantou;
	public float width_jiantou;
	public float height_jiantou;
	public float weizhix_jiantou_qishi;
	
	//不同的图片资源，完成不同的任务的教学
	/**
	 * 1：移动
	 * 2：采集，属性点
	 * 3：牙
	 * 4：抽取宝石
	 * 5：攻击 
	 */
	public Bitmap bmp_wenzi_background;
	public Bitmap bmp_wenzi_background_button;
	public Bitmap bmp_wenzi_01;
	public Bitmap bmp_wenzi_02;
	public Bitmap bmp_wenzi_03;
	public Bitmap bmp_wenzi_04;
	public Bitmap bmp_wenzi_05;
	//开始新手教学第一步
	public int currentIndex = 1;
	public int maxIndex = 5;//使用了资源文件，这个不能太大了
	/**
	 * While this is true and the game is in state 0, logic switches the game to state 5. The touch
	 * handler clears it to dismiss a prompt, and each automatic step advance in logic sets it
	 * again.
	 */
	public boolean isDraw = true;
	
	/**
	 * Blink countdown for step 2. It runs 5 down to 0 and then resets. The bar shows when the
	 * value is at most flashSpeedMax/2, which is 2 by integer division, so it is visible 3 frames
	 * out of every 6.
	 */
	public int flashSpeed = 5;
	public int flashSpeedMax = 5;
	
	//箭头
	public Bitmap bmp_jiantou;
	/**
	 * Counts logic calls for one arrow slide. At 0 it resets to 5 and the arrow returns to its
	 * start.
	 */
	public int jiantou_flashSpeed = 5;
	public int jiantou_flashSpeedMax = 5;
	
	public Bitmap bmp_jindutiao;
	
	/**
	 * The order matters: init reads bitmap sizes, so the resources must be loaded first.
	 * gameView.player must already exist, because init places the arrow beside it.
	 */
	public GameViewNewPlayer(GameView gameView)
	{
		this.gameView = gameView;
		loadRes();
		init();
	}

	public void loadRes()
	{
		this.bmp_wenzi_background = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_background);
		this.bmp_wenzi_background_button = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_button);
		this.bmp_wenzi_01 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_01);
		this.bmp_wenzi_02 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_02);
		this.bmp_wenzi_03 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_3);
		this.bmp_wenzi_04 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_04);
		this.bmp_wenzi_05 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_05);
		
		this.bmp_jiantou = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_jiantou);
		this.bmp_jindutiao = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_baoshitiao);
	}
	
	public void init()
	{
		// Centers the panel by subtracting half its size from the screen center.
		this.width_tishi = this.bmp_wenzi_background.getWidth();
		this.height_tishi = this.bmp_wenzi_background.getHeight();
		this.weizhix_tishi = MainActivity.screenW/2.0f - this.width_tishi/2.0f;
		this.weizhiy_tishi = MainActivity.screenH/2.0f - this.height_tishi/2.0f;
		
		this.width_button = this.bmp_wenzi_background_button.getWidth();
		this.height_button = this.bmp_wenzi_background_button.getHeight();
		// Centers the button on the point at 194/238 of the panel width and 36/62 of its height;
		// for a 476-pixel-wide panel that point is 388 pixels in. The fields are floats, so the
		// division is not truncated.
		this.weizhix_button = this.weizhix_tishi + width_tishi*194/238 - this.width_button/2.0f;
		this.weizhiy_button = this.weizhiy_tishi + this.height_tishi*36/62 - this.height_button/2.0f;
		
		// The arrow starts three player widths right of the player's x, level with its y. The
		// start is also kept in weizhix_jiantou_qishi so logic can reset to it. These values are
		// read once, so the arrow does not follow the player later.
		this.weizhix_jiantou_qishi = this.weizhix_jiantou = gameView.player.weizhiX + gameView.player.width*3.0f;
		this.weizhiy_jiantou = gameView.player.weizhiY;
		this.width_jiantou = this.bmp_jiantou.getWidth();
		this.height_jiantou = this.bmp_jiantou.getHeight();
	}
	
	public void myDraw(Canvas canvas, Paint paint)
	{
		switch(currentIndex)
		{
		case 1://移动
			// In step 1 the arrow is drawn even after the prompt is dismissed; the panel shows
			// only while isDraw is true.
			if(isDraw)
			{
				canvas.drawBitmap(this.bmp_wenzi_background, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_01, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_background_button, this.weizhix_button, this.weizhiy_button, paint);
			}
			canvas.drawBitmap(this.bmp_jiantou, this.weizhix_jiantou, this.weizhiy_jiantou, paint);
			break;
			
		case 2://采集
			// Step 2 draws its panel without checking isDraw. It also blinks the bar image over
			// the position of gameView.UI.baoShiTiao.
			canvas.drawBitmap(this.bmp_wenzi_background, this.weizhix_tishi, this.weizhiy_tishi, paint);
			canvas.drawBitmap(this.bmp_wenzi_02, this.weizhix_tishi, this.weizhiy_tishi, paint);
			canvas.drawBitmap(this.bmp_wenzi_background_button, this.weizhix_button, this.weizhiy_button, paint);
			if(this.flashSpeed <= this.flashSpeedMax/2)
			{
				canvas.drawBitmap(this.bmp_jindutiao, gameView.UI.baoShiTiao.weizhix, gameView.UI.baoShiTiao.weizhiy, paint);
			}
			this.flashSpeed--;
			if(this.flashSpeed < 0)
			{
				this.flashSpeed = this.flashSpeedMax;
			}
			break;
			
		case 3://牙
			if(isDraw)
			{
				canvas.drawBitmap(this.bmp_wenzi_background, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_03, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_background_button, this.weizhix_button, this.weizhiy_button, paint);
			}
			break;
			
		case 4://抽取宝石
			if(isDraw)
			{
				canvas.drawBitmap(this.bmp_wenzi_background, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_04, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_background_button, this.weizhix_button, this.weizhiy_button, paint);
			}
			break;
			
		case 5://攻击
			if(isDraw)
			{
				canvas.drawBitmap(this.bmp_wenzi_background, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_05, this.weizhix_tishi, this.weizhiy_tishi, paint);
				canvas.drawBitmap(this.bmp_wenzi_background_button, this.weizhix_button, this.weizhiy_button, paint);
			}
			break;
			
		default:
			break;
		}
	}
	
	public void logic()
	{
		// Only state 0 is switched, so a pending prompt reappears as soon as play resumes, and
		// other states such as the pause menu are left alone.
		if(isDraw)
		{
			if(gameView.gameState == 0)
			{
				gameView.gameState = 5;
			}
		}
		
		
		// Slides the arrow a fifth of its width per call: offsets go w/5, 2w/5, 3w/5, 4w/5, and on
		// the fifth call the counter reaches 0 and the arrow snaps back. This runs in every step,
		// though only step 1 draws the arrow.
		this.weizhix_jiantou = this.weizhix_jiantou + this.width_jiantou/5.0f;
		jiantou_flashSpeed--;
		if( jiantou_flashSpeed <= 0 )
		{
			jiantou_flashSpeed = jiantou_flashSpeedMax;
			weizhix_jiantou = weizhix_jiantou_qishi;
		}
		
		
		switch(currentIndex)
		{
		case 1://移动
			// Step 1 ends once BaoShiCount is anything other than 0. Each automatic advance
			// re-arms the prompt by setting isDraw and state 5.
			if(gameView.player.BaoShiCount != 0)
			{
				currentIndex ++;
				isDraw = true;
				gameView.gameState = 5;
			}
			break;
			
		case 2://采集
			// Step 2 has no automatic exit; it advances only when its button is tapped in the
			// touch handler.
			break;
			
		case 3://牙
			// The test is equality, so the step advances only while TiZiCount is exactly 1.
			if(gameView.player.TiZiCount == 1)
			{
				currentIndex ++;
				isDraw = true;
				gameView.gameState = 5;
			}
			break;
			
		case 4://抽取宝石
		{
			// Advances once gameView.list_props holds no prop of type 50; an empty list also
			// advances.
			boolean isGoNext = true;
			for(int i=0; i<gameView.list_props.size(); i++)
			{
				if( gameView.list_props.get(i).type == 50 )
				{
					isGoNext = false;
					break;
				}
			}
			if(isGoNext)
			{
				currentIndex ++;
				isDraw = true;
				gameView.gameState = 5;
			}
			break;
		}
		//攻击
		case 5:
			//点击完成教学，进入主界面
			break;
			
		default:
			break;
		}
	}
}
