/*
 * Routes each touch on the play screen to the handler for gameView.gameState, and drops every
 * touch while gameView.isAbleTouch is false. State 0 drives the player from the direction pad and
 * the action buttons, and handles a second finger separately. State 1 drives the pause menu in
 * GameViewPause, state 5 serves the tutorial prompt in GameViewNewPlayer, and state 6 hands the
 * event to the shop. Touches in any other state are ignored. Several branches write gameState or
 * tutorial fields, which changes how the next event is routed.
 */
package sr.saveprincess.element_gameView;

import android.view.MotionEvent;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewOnTouchEvent
{

	GameView gameView;
	public GameViewOnTouchEvent(GameView gameView)
	{
		this.gameView = gameView;
	}
	
	/**
	 * x and y belong to the first pointer. The second finger's coordinates are read only on its
	 * own down event.
	 */
	public void OnToucheEnvent(MotionEvent event)
	{
		if(this.gameView.isAbleTouch)
		{
			float x = event.getX();
			float y = event.getY();
			
			switch(this.gameView.gameState)
			{
			// The direction pad is tested before the action switch and on every action, including
			// moves, so sliding a held finger onto another arrow changes direction. Only the first
			// arrow hit, in up, down, left, right order, applies.
			case 0:
			{
				//左方向杆点击事件，移动
				if(this.gameView.UI.dir_up.isBeTouch(x, y))
				{
					this.gameView.player.toMoveUp();
				}
				else if(this.gameView.UI.dir_down.isBeTouch(x, y))
				{
					this.gameView.player.toMoveDown();
				}
				else if(this.gameView.UI.dir_left.isBeTouch(x, y))
				{
					this.gameView.player.toMoveLeft();
				}
				else if(this.gameView.UI.dir_right.isBeTouch(x, y))
				{
					this.gameView.player.toMoveRight();
				}
				
				//右方向杆点击事件
				switch(event.getAction())
				{
				// Action buttons react only to the first finger going down. They are tested in
				// this order and the first hit wins, so where regions overlap the earlier button
				// takes the touch.
				case MotionEvent.ACTION_DOWN:
					if(this.gameView.UI.button_jineng_gongji.isBeTouch(x, y))
					{
						this.gameView.player.toAttack();
					}
					else if(this.gameView.UI.button_jineng_01.isBeTouch(x, y))
					{
						this.gameView.player.toJiNeng1();
					}
					else if(this.gameView.UI.button_jineng_02.isBeTouch(x, y))
					{
						this.gameView.player.toJiNeng2();
					}
					else if(this.gameView.UI.button_jineng_03.isBeTouch(x, y))
					{
						this.gameView.player.toJiNeng3();
					}
					else if(this.gameView.UI.button_jineng_04.isBeTouch(x, y))
					{
						this.gameView.player.toJiNeng4();
					}
					else if(this.gameView.UI.button_tizi.isBeTouch(x, y))
					{
						this.gameView.player.toPutLadder();
					}
					else if(this.gameView.UI.button_wadi.isBeTouch(x, y))
					{
						this.gameView.player.toDig();
					}
					else if(this.gameView.UI.hongButton.isBeTouched(x, y))
					{
						this.gameView.player.useXueping();
					}
					else if(this.gameView.UI.lanButton.isBeTouched(x, y))
					{
						this.gameView.player.useLanping();
					}
					break;
				// Lifting the first finger releases every control and stands the player, even if a
				// second finger is still down. Pause and shop are tested on release, not on press,
				// and as two separate checks.
				case MotionEvent.ACTION_UP:
					
					
					this.gameView.UI.button_jineng_gongji.notBeTouch();
					this.gameView.UI.button_jineng_01.notBeTouch();
					this.gameView.UI.button_jineng_02.notBeTouch();
					this.gameView.UI.button_jineng_03.notBeTouch();
					this.gameView.UI.button_jineng_04.notBeTouch();
					this.gameView.UI.dir_up.notBeTouch();
					this.gameView.UI.dir_down.notBeTouch();
					this.gameView.UI.dir_left.notBeTouch();
					this.gameView.UI.dir_right.notBeTouch();
					this.gameView.UI.button_tizi.notBeTouch();
					this.gameView.UI.button_wadi.notBeTouch();
					
					this.gameView.player.toStand();
					
					//暂停按钮
					if(this.gameView.UI.zanting.isBeTouch(x, y))
					{
						//播放音效
						this.gameView.playSound(0);
						
						this.gameView.gotoPause();
					}
					if(this.gameView.UI.shop.isBeTouch(x, y))
					{
						this.gameView.playSound(0);
						//跳到商店界面
						this.gameView.gotoShopView();
					}
					break;
					
				// A second finger going down is tested against one chain, action buttons first and
				// the direction pad after, so it fires at most one control.
				case MotionEvent.ACTION_POINTER_2_DOWN:
					float x1;
					float y1;
					//获取第二根手指屏幕上的坐标
					x1 = event.getX(event.getPointerId(1));
					y1 = event.getY(event.getPointerId(1));
					
					//右方向杆点击事件
					if(this.gameView.UI.button_jineng_gongji.isBeTouch(x1, y1))
					{
						this.gameView.player.toAttack();
					}
					else if(this.gameView.UI.button_jineng_01.isBeTouch(x1, y1))
					{
						this.gameView.player.toJiNeng1();
					}
					else if(this.gameView.UI.button_jineng_02.isBeTouch(x1, y1))
					{
						this.gameView.player.toJiNeng2();
					}
					else if(this.gameView.UI.button_jineng_03.isBeTouch(x1, y1))
					{
						this.gameView.player.toJiNeng3();
					}
					else if(this.gameView.UI.button_jineng_04.isBeTouch(x1, y1))
					{
						this.gameView.player.toJiNeng4();
					}
					else if(this.gameView.UI.button_tizi.isBeTouch(x1, y1))
					{
						this.gameView.player.toPutLadder();
					}
					else if(this.gameView.UI.button_wadi.isBeTouch(x1, y1))
					{
						this.gameView.player.toDig();
					}
					else if(this.gameView.UI.hongButton.isBeTouched(x1, y1))
					{
						this.gameView.player.useXueping();
					}
					else if(this.gameView.UI.lanButton.isBeTouched(x1, y1))
					{
						this.gameView.player.useLanping();
					}
					
					//左方向杆点击事件，移动
					else if(this.gameView.UI.dir_up.isBeTouch(x1, y1))
					{
						this.gameView.player.toMoveUp();
					}
					else if(this.gameView.UI.dir_down.isBeTouch(x1, y1))
					{
						this.gameView.player.toMoveDown();
					}
					else if(this.gameView.UI.dir_left.isBeTouch(x1, y1))
					{
						this.gameView.player.toMoveLeft();
					}
					else if(this.gameView.UI.dir_right.isBeTouch(x1, y1))
					{
						this.gameView.player.toMoveRight();
					}
					
					break;
				// The second finger lifting also releases every control, including one held by the
				// first finger. A held direction is pressed again on the first finger's next event
				// through the direction chain above.
				case MotionEvent.ACTION_POINTER_2_UP:
					
					this.gameView.UI.button_jineng_gongji.notBeTouch();
					this.gameView.UI.button_jineng_01.notBeTouch();
					this.gameView.UI.button_jineng_02.notBeTouch();
					this.gameView.UI.button_jineng_03.notBeTouch();
					this.gameView.UI.button_jineng_04.notBeTouch();
					this.gameView.UI.dir_up.notBeTouch();
					this.gameView.UI.dir_down.notBeTouch();
					this.gameView.UI.dir_left.notBeTouch();
					this.gameView.UI.dir_right.notBeTouch();
					this.gameView.UI.button_tizi.notBeTouch();
					this.gameView.UI.button_wadi.notBeTouch();
					
					this.gameView.player.toStand();
					
					break;
				}
				
				
				break;
			}
			case 1:
			{
				switch(event.getAction())
				{
				//当手指按在屏幕上时
				case MotionEvent.ACTION_DOWN:
					// On press, the isXxxDown tests swap the hit button to its pressed image and a
					// sound plays; no action runs yet.
					if(this.gameView.gamePause.isChongWanDown(x, y))
					{
						//播放音效
						this.gameView.playSound(0);
					}
					else if(this.gameView.gamePause.isJiXueDown(x, y))
					{
						//播放音效
						this.gameView.playSound(0);
					}
					else if(this.gameView.gamePause.isXuanGuanDown(x, y))
					{
						//播放音效
						this.gameView.playSound(0);
					}
					break;
				case MotionEvent.ACTION_UP:
					// On release the same tests run again and choose the action, so a finger that
					// slides off a button before lifting does nothing. Depending on the button
					// hit, this calls gameView.init, calls gotoNormal, or calls
					// player.saveDataTizi and then goes to view 2 or 3 depending on the current
					// scene.
					if(this.gameView.gamePause.isChongWanDown(x, y))
					{
						this.gameView.init();
					}
					else if(this.gameView.gamePause.isJiXueDown(x, y))
					{
						this.gameView.gotoNormal();
					}
					else if(this.gameView.gamePause.isXuanGuanDown(x, y))
					{
						this.gameView.player.saveDataTizi();
						if(MainActivity.current_scene == MainActivity.SCENE_DI_JING_CHAO_XUE)
						{
							this.gameView.mainSurfaceView.gotoNextView(2);
						}
						else
						{
							this.gameView.mainSurfaceView.gotoNextView(3);
						}
					}
					// After every release, whether or not it hit a button, all three buttons go
					// back to their unpressed image.
					if(this.gameView != null)
					{
						if(this.gameView.gamePause != null)
						{
							this.gameView.gamePause.allButtonUp();
						}
					}
				}
				
				break;
			}
			case 5:
			{
				// While the prompt is up, any touch clears the pressed state of every play
				// control and stands the player.
				this.gameView.UI.button_jineng_gongji.notBeTouch();
				this.gameView.UI.button_jineng_01.notBeTouch();
				this.gameView.UI.button_jineng_02.notBeTouch();
				this.gameView.UI.button_jineng_03.notBeTouch();
				this.gameView.UI.button_jineng_04.notBeTouch();
				this.gameView.UI.dir_up.notBeTouch();
				this.gameView.UI.dir_down.notBeTouch();
				this.gameView.UI.dir_left.notBeTouch();
				this.gameView.UI.dir_right.notBeTouch();
				this.gameView.UI.button_tizi.notBeTouch();
				this.gameView.UI.button_wadi.notBeTouch();
				this.gameView.player.toStand();
				
				// Only a release inside the tutorial button's rectangle counts, and unlike the
				// pause buttons its edges are included.
				if(event.getAction() == MotionEvent.ACTION_UP)
				{
					if( x>=this.gameView.newPlayer.weizhix_button && x<=this.gameView.newPlayer.weizhix_button+this.gameView.newPlayer.width_button
						&& y>=this.gameView.newPlayer.weizhiy_button && y<=this.gameView.newPlayer.weizhiy_button+this.gameView.newPlayer.height_button)
					{
						this.gameView.playSound(0);//播放音效
						switch(this.gameView.newPlayer.currentIndex)
						{
						// Steps 1, 3, 4 and 5 hide the prompt and return to state 0. Step 2
						// instead moves straight to step 3 and keeps isDraw and state 5, so the
						// next prompt shows at once.
						case 1:
							this.gameView.newPlayer.isDraw = false;
							this.gameView.gameState = 0;
							break;
						case 2:
							this.gameView.newPlayer.currentIndex++;
							break;
						case 3:
							this.gameView.newPlayer.isDraw = false;
							this.gameView.gameState = 0;
							break;
						case 4:
							this.gameView.newPlayer.isDraw = false;
							this.gameView.gameState = 0;
							break;
						case 5:
							this.gameView.newPlayer.isDraw = false;
							this.gameView.gameState = 0;
							break;
						}
					}
				}
				break;
			}
			case 6:
			{
				// State 6 touches are dropped while gameView.shop is null.
				if( this.gameView.shop != null )
					this.gameView.shop.onToucheEvent(event);
				break;
			}
			}
		}
	}
	
}
