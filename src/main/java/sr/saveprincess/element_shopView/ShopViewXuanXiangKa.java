/*
 * Runs one shop tab: a tab label, five purchase buttons and a content panel, all of type 0 or 1.
 * It also runs a coin-purchase panel whose open flag is static, so every tab shares it. Only the
 * tab whose type equals the static ShopView.type draws its buttons and content, and only that tab
 * handles their taps. Touches are hit-tested in design coordinates by dividing by shopView.scalex
 * and scaley.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.ShopView;

public class ShopViewXuanXiangKa
	{
	
	/**购买Buying*/
	public static boolean isBuy=false;
	/**
	 * Entries 1 to 5 record which coin rows have already fired. The array is static and is
	 * replaced in every init(), so building another tab clears it.
	 */
	public static boolean[] isDown;

	public ShopView shopView;
	
	/** 
	 * 0:护身卡
	 * 1:武器卡
	 */
	public int type;
	
	/**标签*/
	public ShopViewBiaoQianButton biaoQian;
	public ShopViewGouMaiButton button01;
	public ShopViewGouMaiButton button02;
	public ShopViewGouMaiButton button03;
	public ShopViewGouMaiButton button04;
	public ShopViewGouMaiButton button05;
	/**内容*/
	public ShopViewNeiRong neirong;

	public ShopViewXuanXiangKa(ShopView shopView, int type)
		{
		this.shopView = shopView;
		this.type = type;
		init();
		}

	/**初始化*/
	public void init()
		{
		biaoQian = new ShopViewBiaoQianButton(this, type);
		button01 = new ShopViewGouMaiButton(shopView, type, 1);
		button02 = new ShopViewGouMaiButton(shopView, type, 2);
		button03 = new ShopViewGouMaiButton(shopView, type, 3);
		button04 = new ShopViewGouMaiButton(shopView, type, 4);
		button05 = new ShopViewGouMaiButton(shopView, type, 5);
		neirong = new ShopViewNeiRong(this, type);
		isDown=new boolean[6];
		}
	/**绘图*/
	public void myDraw(Canvas canvas, Paint paint)
		{
		biaoQian.myDraw(canvas, paint);
		// The tab label is always drawn, so the inactive tab stays visible and can be tapped.
		if (type == ShopView.type)
			{
			neirong.myDraw(canvas, paint);
			button01.myDraw(canvas, paint);
			button02.myDraw(canvas, paint);
			button03.myDraw(canvas, paint);
			button04.myDraw(canvas, paint);
			button05.myDraw(canvas, paint);
			}

		}

	/**触屏事件*/
	public void onToucheEvent(MotionEvent e)
		{
		float x = e.getX();
		float y = e.getY();

		switch (e.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// While the coin panel is open, presses are ignored and all panel input is handled
				// on release.
				if(!isBuy){
					if (button01.isBeTouch(x, y))
						{
						button01.touchDown();
						}
					else if (button02.isBeTouch(x, y))
						{

						button02.touchDown();
						}
					else if (button03.isBeTouch(x, y))
						{

						button03.touchDown();
						}
					else if (button04.isBeTouch(x, y))
						{

						button04.touchDown();
						}
					else if (button05.isBeTouch(x, y))
						{

						button05.touchDown();
						}else {
							// In design space this box spans x 450 to 620 and y 110 to 161. With
							// scalex 2, a raw x of 1000 maps to 500, which is inside it.
							if(x/shopView.scalex > 450 && x/shopView.scalex < 620 && y/shopView.scaley > 110 && y/shopView.scaley < 161){
								System.out.println("========购买金币========");
								isBuy=true;
							}
						}
				}
				break;
			case MotionEvent.ACTION_UP:
				// Every button is released before the hit tests run, so no pressed state survives
				// the gesture.
				if(!isBuy){
					button01.touchUp();
					button02.touchUp();
					button03.touchUp();
					button04.touchUp();
					button05.touchUp();

					if (biaoQian.isBeTouch(x, y))
						{
						shopView.mainSurfaceView.gameView.playSound(0);
						shopView.type = type;

						}
					// This test runs after the tab switch, so the same release can also hit a
					// button on the tab it just selected.
					if (type == ShopView.type)
						{
						if (button01.isBeTouch(x, y))
							{
							shopView.mainSurfaceView.gameView.playSound(0);
							button01.buy();
							}
						else if (button02.isBeTouch(x, y))
							{
							shopView.mainSurfaceView.gameView.playSound(0);
							button02.buy();
							}
						else if (button03.isBeTouch(x, y))
							{
							shopView.mainSurfaceView.gameView.playSound(0);
							button03.buy();
							}
						else if (button04.isBeTouch(x, y))
							{
							shopView.mainSurfaceView.gameView.playSound(0);
							button04.buy();
							}
						else if (button05.isBeTouch(x, y))
							{
							shopView.mainSurfaceView.gameView.playSound(0);
							button05.buy();
							}

						}
			}else{
				// The box at x 545 to 625 and y 50 to 120 closes the panel without resetting
				// isDown.
				if(x/shopView.scalex > 545 & x/shopView.scalex < 625 && y/shopView.scaley >50 && y/shopView.scaley <120){
					isBuy=false;
				}else {
					// Five rows share x 200 to 545 and have y bands of 110 to 160, 170 to 220, 230
					// to 270, 280 to 330 and 340 to 390. Touches in the gaps do nothing. Each
					// row's jinbi call fires at most once until the next init().
					if(x/shopView.scalex > 200 && x/shopView.scalex <545 && y/shopView.scaley>110 && y/shopView.scaley <160){
						if(!isDown[1]){
							MainActivity.jinbi01();
							isDown[1]=true;
						}
					}else if(x/shopView.scalex > 200 && x/shopView.scalex <545 && y/shopView.scaley>170 && y/shopView.scaley <220){
						if(!isDown[2]){
							MainActivity.jinbi02();
							isDown[2]=true;
						}
					}else if(x/shopView.scalex > 200 && x/shopView.scalex <545 && y/shopView.scaley>230 && y/shopView.scaley <270){
						if(!isDown[3]){
							MainActivity.jinbi03();
							isDown[3]=true;
						}
					}else if(x/shopView.scalex > 200 && x/shopView.scalex <545 && y/shopView.scaley>280 && y/shopView.scaley <330){
						if(!isDown[4]){
							MainActivity.jinbi04();
							isDown[4]=true;
						}
					}else if(x/shopView.scalex > 200 && x/shopView.scalex <545 && y/shopView.scaley>340 && y/shopView.scaley <390){
						if(!isDown[5]){
							MainActivity.jinbi05();
							isDown[5]=true;
						}
					}
				}
				
			}
		
		
				break;
			}
		}

	}
