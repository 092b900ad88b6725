/*
 * Applies the results of SMS purchase orders to saved data and to the running game. MainActivity
 * stores a purchase code in its static mmcurrentPoint just before each order, and onBillingFinish
 * switches on that value, so a result is matched to the latest order placed. The granting branch
 * writes gold or flags through the shared preference editor, or changes player and shop objects
 * reached through mainSurfaceView.gameView, then shows the success toast. The other branch resets
 * pending state and shows the failure toast.
 */
package sr.saveprincess.mms;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

import sr.saveprincess.element_shopView.ShopViewXuanXiangKa;

public class IAPListener  implements OnSMSPurchaseListener{
	/**
	 * Activity whose views and toasts the callbacks act on.
	 */
	MainActivity mainActivity;
	public IAPListener(MainActivity i){
		mainActivity=i;
	}
	
	

    /**
     * The initialization status is ignored.
     */
    @Override
	public void onInitFinish(int statusCode) {
	}
	   @Override
	   public void onBillingFinish(int statusCode, HashMap infoMap) {
		   // Only 1001 and 1214 grant; any other status fails. A code no case handles grants
		   // nothing, but its toast still shows.
		   if(statusCode==1001||statusCode==1214){
			   switch (MainActivity.mmcurrentPoint) {
				case 1:
					mainActivity.mainSurfaceView.mainActivity.editor.putBoolean("zhengban", true);
					mainActivity.mainSurfaceView.mainActivity.editor.commit();
					// Gold is read back from preferences, with playergold only as the default: a
					// saved 120 becomes 170, and with nothing saved and playergold at its initial
					// 10 the result is 60.
					MainActivity.editor.putInt("playergold", MainActivity.preferences.getInt("playergold", MainActivity.playergold)+50);
					MainActivity.editor.commit();
					break;
				case 2:
					// Codes 2 to 4 change the live player, so a game view must exist; the counts
					// rise by 5, 5 and 3.
					mainActivity.mainSurfaceView.gameView.player.hongyaoshuiCount+=5;
					mainActivity.mainSurfaceView.gameView.player.setPlayerHongData();
					break;
				case 3:
					mainActivity.mainSurfaceView.gameView.player.lanyaoshuiCount+=5;
					mainActivity.mainSurfaceView.gameView.player.setPlayerLanData();
					break;
				case 4:
					mainActivity.mainSurfaceView.gameView.player.TiZiCount+=3;
					mainActivity.mainSurfaceView.gameView.player.isBuyTizi=true;
					mainActivity.mainSurfaceView.gameView.player.setPlayerTiZi();
					break;
				case 5:
					// Codes 5 and 6 save an owned flag, then switch the shop button to bmp_yijing
					// and clear its isAbleUse.
					MainActivity.editor.putInt("shenlong", 1);
					MainActivity.editor.commit();
					mainActivity.mainSurfaceView.gameView.shop.huShenXuanXiangKa.button05.bmp=mainActivity.mainSurfaceView.gameView.shop.huShenXuanXiangKa.button05.bmp_yijing;
					mainActivity.mainSurfaceView.gameView.shop.huShenXuanXiangKa.button05.isableBuy();
					mainActivity.mainSurfaceView.gameView.shop.huShenXuanXiangKa.button05.isAbleUse=false;
					break;
				case 6:
					MainActivity.editor.putInt("yongzhe", 1);
					MainActivity.editor.commit();
					mainActivity.mainSurfaceView.gameView.shop.wuqiXuanXiangKa.button05.bmp=mainActivity.mainSurfaceView.gameView.shop.wuqiXuanXiangKa.button05.bmp_yijing;
					mainActivity.mainSurfaceView.gameView.shop.wuqiXuanXiangKa.button05.isableBuy();
					mainActivity.mainSurfaceView.gameView.shop.wuqiXuanXiangKa.button05.isAbleUse=false;
					break;
				case 7:
					// A paid revive refills HP and MP and clears isSendFuHuoMassage.
					mainActivity.mainSurfaceView.gameView.player.HP=mainActivity.mainSurfaceView.gameView.player.HPmax;
					mainActivity.mainSurfaceView.gameView.player.MP=mainActivity.mainSurfaceView.gameView.player.MPmax;
					mainActivity.mainSurfaceView.gameView.player.isSendFuHuoMassage=false;
					break;
				case 1001:
					MainActivity.editor.putInt("playergold", MainActivity.preferences.getInt("playergold", MainActivity.playergold)+50);
					MainActivity.editor.commit();
					// Packs 1001 to 1005 add 50, 100, 200, 300 and 500 gold, then clear the shop's
					// static isBuy and the first six isDown entries.
					ShopViewXuanXiangKa.isBuy=false;
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1002:
					MainActivity.editor.putInt("playergold", MainActivity.preferences.getInt("playergold", MainActivity.playergold)+100);
					MainActivity.editor.commit();
					ShopViewXuanXiangKa.isBuy=false;
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1003:
					MainActivity.editor.putInt("playergold", MainActivity.preferences.getInt("playergold", MainActivity.playergold)+200);
					MainActivity.editor.commit();
					ShopViewXuanXiangKa.isBuy=false;
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1004:
					MainActivity.editor.putInt("playergold", MainActivity.preferences.getInt("playergold", MainActivity.playergold)+300);
					MainActivity.editor.commit();
					ShopViewXuanXiangKa.isBuy=false;
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1005:
					MainActivity.editor.putInt("playergold", MainActivity.preferences.getInt("playergold", MainActivity.playergold)+500);
					MainActivity.editor.commit();
					ShopViewXuanXiangKa.isBuy=false;
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				default:
					break;
				}
			   mainActivity.gouMaiChengGong();
		   }else{
			   switch (MainActivity.mmcurrentPoint) {
				case 7:
					// A failed revive kills the player, like the cancel button of MainActivity's
					// revive dialog.
					mainActivity.mainSurfaceView.gameView.player.toDeath();
					mainActivity.mainSurfaceView.gameView.player.isSendFuHuoMassage=false;
					break;
				case 1001:
					// Failed gold packs clear only isDown; isBuy keeps its value.
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1002:
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1003:
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1004:
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				case 1005:
					for (int i = 0; i < 6; i++) {
						 ShopViewXuanXiangKa.isDown[i]=false;
					}
					break;
				default:
					break;
			}
			   mainActivity.gouMaiShiBai();
		   }
	   }
	   /**
	    * The remaining callbacks do nothing.
	    */
	   public void onBeforeApply() {
	   }
	   public void onAfterApply() {
	   }
	   public void onQueryFinish(int countOfMonth, HashMap infoMap) {
	   }
	   public void onBeforeDownload() {
	   }
	   public void onAfterDownload() {
	   }
	   public void onUnsubscribeFinish(int statusCode) {
	   }
}
