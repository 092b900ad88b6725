/*
 * Shows the tongguan01 image centered on the screen, then after a fixed hold goes to view 8
 * through gotoEndStoryView. The bitmap is treated as a horizontal strip of frame equal-width
 * frames. logic steps bmpIndex to the last frame and then counts freenzenTime down. myDraw shifts
 * the strip left so the current frame lands at the centered position.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;
import sr.saveprincess.view.GameView;

public class GameViewTongGuan
{
	public Bitmap bmp_zu;
	public GameView gameView;
	
	public float width;
	public float height;
	
	public float weizhix;
	public float weizhiy;
	public float weizhix_draw;
	public float weizhiy_draw;
	
	public float scale;
	
	//总帧数
	public int frame = 1;
	//当前帧数
	public int bmpIndex = 0;
	
	//播放到最后一帧后停留的时间
	public int freenzenTime = 20;
	
	public GameViewTongGuan(GameView gameView)
	{
		this.gameView = gameView;
		
		bmp_zu = BitmapFactory.decodeResource(gameView.mainSurfaceView.getResources(), R.drawable.tongguan01);
		
		// With frame at 1, the whole bitmap is one frame.
		this.width = bmp_zu.getWidth()/frame;
		this.height = bmp_zu.getHeight();
		
		weizhix = MainActivity.screenW/2.0f - this.width/2.0f;
		weizhiy = MainActivity.screenH/2.0f - this.height/2.0f;
		
	}
	
	public void myDraw(Canvas canvas, Paint paint)
	{
		
		// Shifting left by bmpIndex frame widths puts frame bmpIndex at weizhix.
		weizhix_draw = weizhix - bmpIndex * width;
		weizhiy_draw = weizhiy;
		
		canvas.drawBitmap(bmp_zu, weizhix_draw, weizhiy_draw, paint);
	}
	
	public void logic()
	{
		// On the last frame the index is pinned and the hold counts down. With frame 1 and
		// freenzenTime 20, the switch happens on the 20th call.
		if(bmpIndex >= frame - 1)
		{
			bmpIndex = frame - 1;
			
			freenzenTime--;
			if( freenzenTime <= 0 )
			{
				this.gotoEndStoryView();
			}
		}
		else
		{
			bmpIndex++;
		}
	}
	
	public void gotoEndStoryView()
	{
		//跳到结束剧情界面
		this.gameView.isDraw = false;
		this.gameView.mainSurfaceView.gotoNextView(8);
	}
}
