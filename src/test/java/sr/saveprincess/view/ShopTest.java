/*
 * Robolectric tests for ShopView, opened from the game screen's shop button. They cover the tabs,
 * the gold shown, buying a tier with its confirm dialog and gold check, locked tiers, coin
 * packages, and fifth items and the "zhengban" purchase through SMSPurchase orders. They also
 * check the price of every tier.
 */
package sr.saveprincess.view;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sr.saveprincess.element_shopView.ShopViewGouMaiButton;
import sr.saveprincess.element_shopView.ShopViewTiShiGouMai;
import sr.saveprincess.element_shopView.ShopViewXuanXiangKa;
import sr.saveprincess.mms.MainActivity;

public class ShopTest extends TestBase {
	ShopView shop;

	/** Opens the shop from the game screen's shop button (stage 1-1, no tutorial). */
	void openShop(int gold) {
		// Gold is saved before the game opens, since the shop shows the saved value; state 6 means
		// the shop is open.
		save("playergold", gold);
		MainActivity.current_chickPoint = 1;
		view.gotoNextView(4);
		tap(view.gameView.UI.shop.weizhix + 5, view.gameView.UI.shop.weizhiy + 5);
		assertEquals(6, view.gameView.gameState);
		shop = view.gameView.shop;
	}

	void tap(ShopViewGouMaiButton b) {
		tap(b.weizhix + b.width / 2, b.weizhiy + b.height / 2);
	}

	int gold() {
		return MainActivity.preferences.getInt("playergold", -1);
	}

	@Test
	public void tabsSwitchAndGoldShownIsTheSaved() {
		openShop(407);
		// Saved gold of 407 is shown as the digits 4, 0, 7.
		assertArrayEquals(new int[] { 4, 0, 7 }, shop.jinbi.everyNumber);
		// These are fixed screen points on the 800 x 480 layout that draw uses.
		tap(90, 125);
		assertEquals(ShopView.TYPE_hushenfu, ShopView.type);
		tap(200, 125);
		assertEquals(ShopView.TYPE_wuqi, ShopView.type);
	}

	@Test
	public void confirmedFirstTierSpendsItsPriceAndOpensTheNext() {
		openShop(120);
		tap(shop.wuqiXuanXiangKa.button01);
		assertEquals(ShopView.STATE_TISHI, shop.currentState);
		ShopViewTiShiGouMai t = shop.tishiGouMai;
		// Left part of the confirm button, centred at 20.8/24.2 of the dialog's width.
		tap(t.weizhix_background + t.width_background * 20.8f / 24.2f - 25, t.weizhiy_queren + 5);
		// The first weapon tier costs 100, so 120 leaves 20; "dadi" is saved as 1, the button
		// shows bmp_button_yijing and tier 2 becomes usable.
		assertEquals(20, gold());
		assertEquals(1, MainActivity.preferences.getInt("dadi", 0));
		assertSame(shop.bmp_button_yijing, shop.wuqiXuanXiangKa.button01.bmp);
		assertTrue(shop.wuqiXuanXiangKa.button02.isAbleUse);
		tap(780, 20);
		assertEquals(0, view.gameView.gameState);
		// The tap at 780, 20 closes the shop, and the player's attack becomes 15.
		assertEquals(15, view.gameView.player.attack);
	}

	@Test
	public void cancelSpendsNothing() {
		openShop(120);
		tap(shop.wuqiXuanXiangKa.button01);
		tap(shop.tishiGouMai.weizhix_quxiao + 5, shop.tishiGouMai.weizhiy_quxiao + 5);
		assertEquals(ShopView.STATE_NORMAL, shop.currentState);
		assertEquals(120, gold());
		assertEquals(0, MainActivity.preferences.getInt("dadi", 0));
	}

	@Test
	public void tooLittleGoldShowsTheNoticeUntilTheNextTouch() {
		// 99 is one short of the 100 price, so the notice shows and the next touch clears it, with
		// the gold unchanged.
		openShop(99);
		tap(shop.wuqiXuanXiangKa.button01);
		assertEquals(ShopView.STATE_JINBIBUZU, shop.currentState);
		tap(1, 1);
		assertEquals(ShopView.STATE_NORMAL, shop.currentState);
		assertEquals(99, gold());
	}

	@Test
	public void lockedTierCannotBeTouched() {
		openShop(1000);
		// Even with 1000 gold, a tap on tier 2 does nothing until tier 1 is bought.
		tap(shop.wuqiXuanXiangKa.button02);
		assertEquals(ShopView.STATE_NORMAL, shop.currentState);
		assertEquals(1000, gold());
	}

	@Test
	public void unpaidCoinPackageLeavesTheGold() {
		openShop(10);
		// The tap at 580, 135 opens the coin packages (isBuy); the order at 300, 135 is answered
		// unpaid and leaves the 10 gold.
		tap(580, 135);
		assertTrue(ShopViewXuanXiangKa.isBuy);
		assertEquals(0xffffc107, draw().getPixel(210, 120));
		tap(300, 135);
		assertEquals(10, gold());
		assertEquals("支 付 失 败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fifthItemsOfferPaidDialogsThatTheStandInRefuses() {
		openShop(10);
		// Each fifth item goes through a payment dialog; unpaid, neither "yongzhe" nor "shenlong"
		// is saved.
		tap(shop.wuqiXuanXiangKa.button05);
		answer(AlertDialog.BUTTON_POSITIVE);
		tap(90, 125);
		tap(shop.huShenXuanXiangKa.button05);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, MainActivity.preferences.getInt("yongzhe", 0) + MainActivity.preferences.getInt("shenlong", 0));
		assertEquals("支 付 失 败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidCoinPackageAddsGold() {
		SMSPurchase.setTestPaid(true);
		openShop(10);
		tap(580, 135);
		// With paid answers, the package at 300, 185 adds 100 (10 to 110) and closes the packages.
		tap(300, 185);
		assertEquals(110, gold());
		assertFalse(ShopViewXuanXiangKa.isBuy);
	}

	@Test
	public void paidFifthItemIsOwned() {
		SMSPurchase.setTestPaid(true);
		openShop(10);
		tap(shop.wuqiXuanXiangKa.button05);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, MainActivity.preferences.getInt("yongzhe", 0));
		assertSame(shop.bmp_button_yijing, shop.wuqiXuanXiangKa.button05.bmp);
		assertEquals("支 付 成 功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidFullVersionOpensTheOtherScenesWithFiftyGold() {
		SMSPurchase.setTestPaid(true);
		save("scene2", 0);
		MainActivity.current_scene = 2;
		view.gotoNextView(3);
		tap(view.xuanGuanView.weizhix[0] + 5, view.xuanGuanView.weizhiy[0] + 5);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(MainActivity.preferences.getBoolean("zhengban", false));
		// The paid "zhengban" sets the flag and adds 50 gold to MainActivity.playergold; the
		// second tap then opens view 4.
		assertEquals(MainActivity.playergold + 50, gold());
		tap(view.xuanGuanView.weizhix[0] + 5, view.xuanGuanView.weizhiy[0] + 5);
		assertEquals(4, MainSurfaceView.view_current);
	}

	@Test
	public void pricesAndTiers() {
		openShop(0);
		// Row 0 holds huShen prices and row 1 wuqi prices, in the order of cards.
		int[][] prices = { { 50, 100, 300, 500 }, { 100, 300, 500, 800 } };
		ShopViewXuanXiangKa[] cards = { shop.huShenXuanXiangKa, shop.wuqiXuanXiangKa };
		for (int t = 0; t < 2; t++) {
			ShopViewGouMaiButton[] b = { cards[t].button01, cards[t].button02, cards[t].button03, cards[t].button04 };
			for (int i = 0; i < 4; i++) {
				save("playergold", prices[t][i] - 1);
				// buy() is called directly, without a tap; one gold below the price gives the
				// notice, and the exact price gives the confirm dialog.
				b[i].buy();
				assertEquals(ShopView.STATE_JINBIBUZU, shop.currentState);
				save("playergold", prices[t][i]);
				b[i].buy();
				assertEquals(ShopView.STATE_TISHI, shop.currentState);
			}
		}
		save("playergold", 1000);
		assertFalse(shop.getFuHeiAn());
		assertTrue(shop.getFuXinYun());
		assertTrue(shop.getFuHeiAn());
		// Of the 1000 gold, 150 is spent by these calls, and getFuHeiAn turns true after
		// getFuXinYun.
		assertEquals(850, gold());
		assertEquals(2, new ShopViewGouMaiButton(shop, 0, 2).isableBuy());
		assertEquals(0, new ShopViewGouMaiButton(shop, 0, 3).isableBuy());
		assertEquals(1, new ShopViewGouMaiButton(shop, 0, 4).isableBuy());
	}
}
