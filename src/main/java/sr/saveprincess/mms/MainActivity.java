/*
 * Hosts the game: onCreate records the screen size, opens the "save" preferences, initializes the
 * SMS purchase SDK with an IAPListener, and installs a MainSurfaceView as the content view. Most
 * shared state is static (context, SDK, editor, preferences, pending purchase code), so static
 * helpers can reach it, but only after onCreate has run. Every purchase follows one pattern: a
 * dialog button or static method writes a code into mmcurrentPoint and then calls smsOrder, and
 * IAPListener reads that code when billing finishes and calls back into the toast methods.
 * Back-key and pause handling dispatch on MainSurfaceView.view_current.
 */
package sr.saveprincess.mms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.Toast;

import mm.sms.purchasesdk.SMSPurchase;

import sr.saveprincess.content.GameValue;
import sr.saveprincess.view.MainSurfaceView;

/**
 * 游戏逻辑
 */
public class MainActivity extends Activity {

    /**
     * Owns the game views; IAPListener reaches the player and shop through it, so it must be set
     * before a billing result that touches them arrives.
     */
    public MainSurfaceView mainSurfaceView;

    //场景
    public final static int SCENE_LV_DI = 1;
    public final static int SCENE_HEI_AN_CONG_LIN = 2;
    public final static int SCENE_SI_WNAG_ZHI_DI = 3;
    public final static int SCENE_RONG_YAN_ZHI_XIN = 4;
    public final static int SCENE_DI_JING_CHAO_XUE = 5;
    public static int current_scene = SCENE_LV_DI;//当前场景

    //选关
    public static int current_chickPoint = 0;
    public static int MAX_CHICKPOINT = 6;

    public static boolean isMuteYinYue = false;
    public static boolean isMuteYinXiao = false;

    /**
     * Filled in onCreate before GameValue.adapScreen runs.
     */
    public static float screenW;
    public static float screenH;
	/**
	 * Static copy of this activity set in onCreate; the static gold-pack orders pass it to
	 * smsOrder, so they only work after onCreate, which also assigns purchase.
	 */
	static Context con;
	/**
	 * Only used as the default when preferences hold no playergold value, as in IAPListener.
	 */
	public static int playergold = 10; 
	private static SMSPurchase purchase;
	/**
	 * Code of the order in flight, read by IAPListener.onBillingFinish: 1 to 7 match the mmpoint
	 * constants and 1001 to 1005 are gold packs. It is a single slot, so a new order overwrites
	 * the code of one whose result has not yet arrived.
	 */
	public static int mmcurrentPoint=0;
	private static IAPListener mListener;
	/**
	 * Both are bound to the "save" file in onCreate; writes only persist after commit, which each
	 * caller here does.
	 */
	public static SharedPreferences.Editor editor;//声明一个编辑器
	public static SharedPreferences preferences;//从SharedPreferences对象中获取值

    //复活提示消息
    public Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case handleMessage_fuhuo:
                    MainActivity.this.tiShiFuHuo();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
   	 super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only views 0, 1, 2 and 4 are paused, each through its own gotoPause; the null checks
        // cover a view that has not been created yet.
        switch (MainSurfaceView.view_current) {
            case 0:
                if (mainSurfaceView.mainView != null)
                    mainSurfaceView.mainView.gotoPause();
                break;
            case 1:
                if (mainSurfaceView.storyView != null)
                    mainSurfaceView.storyView.gotoPause();
                break;
            case 2:
                if (mainSurfaceView.sceneView != null)
                    mainSurfaceView.sceneView.gotoPause();
                break;
            case 4:
                if (mainSurfaceView.gameView != null)
                    mainSurfaceView.gameView.gotoPause();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        con=this;
        screenW=getWindowManager().getDefaultDisplay().getWidth();
        screenH=getWindowManager().getDefaultDisplay().getHeight();
        GameValue.adapScreen();

        // Preferences and the editor are set before the listener and SDK, since billing results
        // write through the editor.
        preferences=getSharedPreferences("save",MODE_PRIVATE);
        editor= preferences.edit();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mListener = new IAPListener(this);
        purchase  = SMSPurchase.getInstance();
        // App info is set before smsInit, and the listener passed here is the same one reused for
        // every order.
        purchase.setAppInfo("YOUR_APP_ID","YOUR_APP_KEY");
        purchase.smsInit(this,mListener);
        mainSurfaceView = new MainSurfaceView(this);
        setContentView(mainSurfaceView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
//按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns false, even when it opens a dialog or switches views; only Menu is
        // reported as consumed.
        boolean rut = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {

                // Back from views 0 and 4 asks to quit; 1, 2, 5 and 7 return to view 0, 3 returns
                // to 2 and 6 returns to 4; other values do nothing. Exceptions are printed and
                // swallowed.
                switch (MainSurfaceView.view_current) {
                    case 0:
                    	tuiChuYouXi();
                        break;
                    case 1:
                        mainSurfaceView.gotoNextView(0);
                        break;
                    case 2:
                        mainSurfaceView.gotoNextView(0);
                        break;
                    case 3:
                        mainSurfaceView.gotoNextView(2);
                        break;
                    case 4:
                    	tuiChuYouXi();
                        break;
                    case 5:
                        mainSurfaceView.gotoNextView(0);
                        break;
                    case 6:
                        mainSurfaceView.gotoNextView(4);
                        break;
                    case 7:
                        mainSurfaceView.gotoNextView(0);
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
       else if (keyCode == KeyEvent.KEYCODE_MENU) {
            rut = true;
        }
        return rut;
    }
    

    public void buyZhengShiBan() {
        // 1.实例化对象，体验完整版
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 2.设置title
		builder.setTitle("想体验全部的冒险么，现在激活游戏正式版即赠送50金，只需支付信息费5元，需发送一条短信，5元/条（不含通信费）");
		// 3.setPositiveButton激活
		builder.setPositiveButton("激活", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The code is stored before ordering so the listener can tell which item the
				// result belongs to.
				mmcurrentPoint=MainActivity.mmpoint_zhengshiban;
				purchase.smsOrder(MainActivity.this, "30000803046701",mListener);
			}
		});
		// 4.setNegativeButton取消
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		// 5.显示对话框
		builder.show();
    }

    /**
     * The mmpoint values must stay equal to the case labels in IAPListener.onBillingFinish, or a
     * paid order grants nothing.
     */
    public static final int handleMessage_fuhuo=1;   
    public static final int mmpoint_zhengshiban=1;
    public static final int mmpoint_hongyaoshui=2;
    public static final int mmpoint_lanyaoshui=3;
    public static final int mmpoint_tizi=4;
    public static final int mmpoint_shenlonghushenfu=5;
    public static final int mmpoint_yongzhezhijian=6;
    public static final int mmpoint_fuhuo=7;
    boolean isok;
    public void buyHongYaoShui(){
    }
    public void buyLanYaoShui(){
    }
    public void buyTiZi(){
    }
    /**
     * Orders with code 5; cancelling only closes the dialog.
     */
    public void buyShenLongHuShenFu(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("购买金刚伏魔甲");
		builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mmcurrentPoint=mmpoint_shenlonghushenfu;
				purchase.smsOrder(MainActivity.this, "30000803046707",mListener);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		builder.show();
    }
    /**
     * Same pattern as buyShenLongHuShenFu, with code 6.
     */
    public void buyYongZheZhiJian(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("购买邪影剑。");
		builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mmcurrentPoint=mmpoint_yongzhezhijian;
				purchase.smsOrder(MainActivity.this, "30000803046708",mListener);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		builder.show();
    }
    
    /**
     * Revive prompt opened through myHandle. Buying orders with code 7; cancelling kills the
     * player and clears isSendFuHuoMassage, the same outcome IAPListener gives a failed revive.
     */
    public void tiShiFuHuo() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("角色死亡，只需支付信息费2元，需发送一条短信，2元/条（不含通信费）。");
		builder.setPositiveButton("复活", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mmcurrentPoint=mmpoint_fuhuo;
				purchase.smsOrder(MainActivity.this, "30000803046709",mListener);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mainSurfaceView.gameView.player.toDeath();
						mainSurfaceView.gameView.player.isSendFuHuoMassage=false;
			}
			});
		builder.show();
    }
    //商店购买金币,静态方法，使其他类方便调用购买方法
    public static void jinbi01(){
    	mmcurrentPoint=1001;
		purchase.smsOrder(con, "30000803046702",mListener);
    }
    public static void jinbi02(){
    	mmcurrentPoint=1002;
		purchase.smsOrder(con, "30000803046703",mListener);
    }
    public static void jinbi03(){
    	mmcurrentPoint=1003;
		purchase.smsOrder(con, "30000803046704",mListener);
    }
    public static void jinbi04(){
    	mmcurrentPoint=1004;
		purchase.smsOrder(con, "30000803046705",mListener);
    }
    public static void jinbi05(){
    	mmcurrentPoint=1005;
		purchase.smsOrder(con, "30000803046706",mListener);
    }
    /**
     * Both toasts use the application context; IAPListener calls one after every billing result.
     */
    public void gouMaiChengGong(){
    	 Toast.makeText(getApplicationContext(), "支 付 成 功", Toast.LENGTH_SHORT).show();
    }
    public void gouMaiShiBai(){
    	 Toast.makeText(getApplicationContext(), "支 付 失 败", Toast.LENGTH_SHORT).show();
    }
    /**
     * Confirming finishes the activity; cancelling leaves everything as it was.
     */
    public void tuiChuYouXi() {
    	// 1.实例化对象
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 2.设置title
		builder.setTitle("亲，不玩了？");
		// 3.setPositiveButton退出
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MainActivity.this.finish();
			}
		});
		// 4.setNegativeButton取消
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		// 5.显示对话框
		builder.show();
    }
    /**
     * Writes 5 to each key from scene1 to scene5 and commits once; it uses the static editor, so
     * onCreate must have run.
     */
    public void unLock(){
    	this.editor.putInt("scene1", 5);
		this.editor.putInt("scene2", 5);
		this.editor.putInt("scene3", 5);
		this.editor.putInt("scene4", 5);
		this.editor.putInt("scene5", 5);
		this.editor.commit();
    }
}
