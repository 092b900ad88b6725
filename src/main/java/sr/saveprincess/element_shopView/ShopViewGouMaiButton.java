/*
 * One of five buy buttons on a shop page, one page for charms (TYPE_hushenfu) and one for weapons
 * (TYPE_wuqi). init places the button in a slot picked by ID. It then reads saved preferences to
 * choose its image and whether touches count. buy checks the price against
 * ShopView.checkPlayerGold. If the player has enough, it opens a purchase prompt. If not, it opens
 * a "not enough gold" notice, and slot 5 instead hands off to a MainActivity purchase method. Both
 * screens change ShopView.currentState.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.ShopView;

public class ShopViewGouMaiButton {

	public ShopView shopView;

	public Bitmap bmp; // 按钮图片

	public Bitmap bmp_bunenggoumai;
	public Bitmap bmp_goumai;
	public Bitmap bmp_yijing;

	public float width;
	public float height;
	public float weizhix; // 按钮坐标
	public float weizhiy;

	public int type;

	public int ID;

	public boolean isAbleUse = false;

	public float touchScale = 1.5f;
	public float currentScale = 1.0f;

	/**
	 * These values must stay 0, 1 and 2, because the switch in init matches isableBuy's result
	 * against those literals.
	 */
	public int state_keyi = 0;
	public int state_buxing = 1;
	public int state_yijing = 2;

	public ShopViewGouMaiButton(ShopView shopView, int type, int ID) {

		this.shopView = shopView;

		// ID and type must be set before init, because both the slot position and isableBuy read
		// them.
		this.ID = ID;

		this.type = type;

		init();

	}

	public void init() {

		bmp_goumai = this.shopView.bmp_goumai;
		bmp_bunenggoumai = this.shopView.bmp_bunenggoumai;
		bmp_yijing = this.shopView.bmp_button_yijing;

		width = bmp_goumai.getWidth();
		height = bmp_goumai.getHeight();

		// Slots are fractions of the shop background: IDs 1 and 3 in the left column (134/282),
		// and IDs 2, 4 and 5 in the right column (246/282). The rows sit at 68/170, 104/170 and
		// 144/170 of its height. Any other ID leaves the position at 0,0.
		switch (ID) {
		case 1:
			weizhix = this.shopView.background.weizhix + this.shopView.background.width
					* 134 / 282 - width / 2;
			weizhiy = this.shopView.background.weizhiy + this.shopView.background.height
					* 68 / 170 - height / 2;
			break;
		case 2:
			weizhix = this.shopView.background.weizhix + this.shopView.background.width
					* 246 / 282 - width / 2;
			weizhiy = this.shopView.background.weizhiy + this.shopView.background.height
					* 68 / 170 - height / 2;
			break;
		case 3:
			weizhix = this.shopView.background.weizhix + this.shopView.background.width
					* 134 / 282 - width / 2;
			weizhiy = this.shopView.background.weizhiy + this.shopView.background.height
					* 104 / 170 - height / 2;
			break;
		case 4:
			weizhix = this.shopView.background.weizhix + this.shopView.background.width
					* 246 / 282 - width / 2;
			weizhiy = this.shopView.background.weizhiy + this.shopView.background.height
					* 104 / 170 - height / 2;
			break;
		case 5:
			weizhix = this.shopView.background.weizhix + this.shopView.background.width
					* 246 / 282 - width / 2;
			weizhiy = this.shopView.background.weizhiy + this.shopView.background.height
					* 144 / 170 - height / 2;
			break;
		default:
			break;
		}

		// bmp and isAbleUse are set only here, so they show the preferences as of the last init
		// call.
		switch (isableBuy()) {
		case 0: // 可购买
			isAbleUse = true;
			bmp = bmp_goumai;
			break;

		case 1: // 不行购买
			bmp = bmp_bunenggoumai;
			isAbleUse = false;
			break;

		case 2: // 已经购买过了
			bmp = bmp_yijing;
			isAbleUse = false;
			break;

		default:
			break;
		}

	}

	public void myDraw(Canvas canvas, Paint paint) {

		canvas.save();
		// Pressing enlarges the button 1.5 times around its centre, and releasing restores it.
		canvas.scale(currentScale, currentScale, weizhix + width / 2, weizhiy
				+ height / 2);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();

	}

	public boolean isBeTouch(float touchx, float touchy) {

		// 按钮可使用后才能被触摸
		if (isAbleUse) {

			// Touches arrive in screen pixels. Dividing by the shop's scale factors brings them
			// into the unscaled coordinates the button's position is kept in.
			touchx = touchx / shopView.scalex;
			touchy = touchy / shopView.scaley;

			if (touchx > weizhix && touchx < weizhix + width) {
				if (touchy > weizhiy && touchy < weizhiy + height) {

					return true;

				}
			}
		}

		return false;
	}

	public void touchUp() {
		currentScale = 1.0f;
	}

	public void touchDown() {
		currentScale = touchScale;
	}

	public void buy() {

		// The price depends on page and slot. Charms cost 50, 100, 300 and 500, and weapons cost
		// 100, 300, 500 and 800. Slot 5 on each page skips the gold check and calls a MainActivity
		// purchase method.
		switch (type) {
		case ShopView.TYPE_hushenfu:

			switch (ID) {
			case 1:

				if (this.shopView.checkPlayerGold() >= 50) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 2:

				if (this.shopView.checkPlayerGold() >= 100) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 3:

				if (this.shopView.checkPlayerGold() >= 300) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 4:

				if (this.shopView.checkPlayerGold() >= 500) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 5:
				this.shopView.mainSurfaceView.mainActivity.buyShenLongHuShenFu();

				break;

			default:
				break;
			}

			break;
		case ShopView.TYPE_wuqi:

			switch (ID) {
			case 1:
				if (this.shopView.checkPlayerGold() >= 100) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 2:

				if (this.shopView.checkPlayerGold() >= 300) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 3:

				if (this.shopView.checkPlayerGold() >= 500) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 4:

				if (this.shopView.checkPlayerGold() >= 800) {
					gotoTiShiGouMai();
				} else {
					gotoJinBiBuZu();
				}
				break;
			case 5:
				this.shopView.mainSurfaceView.mainActivity.buyYongZheZhiJian();

				break;

			default:
				break;
			}

			break;

		default:
			break;
		}

	}

	public void gotoTiShiGouMai() {

		// The prompt is created before the state switch, so ShopView never enters STATE_TISHI
		// without a prompt to draw.
		this.shopView.tishiGouMai = new ShopViewTiShiGouMai(this.shopView, type, ID);

		this.shopView.currentState = ShopView.STATE_TISHI;

	}

	public void gotoJinBiBuZu() {

		this.shopView.jinbibuzu = new ShopViewJinBiBuZu(this.shopView);

		this.shopView.currentState = ShopView.STATE_JINBIBUZU;

	}

	/**
	 * Slots 1 to 4 on each page form a chain: a slot can be bought only once the previous slot's
	 * preference is non-zero. For the first slot, 0 means buyable, 1 means bought and any other
	 * value means unavailable. Slot 5 depends only on its own key. Unknown types or IDs fall
	 * through to state_buxing.
	 */
	public int isableBuy() {

		switch (type) {
		case ShopView.TYPE_hushenfu:

			switch (ID) {
			case 1: // 幸运爱心

				if (MainActivity.preferences.getInt("xingyun", 0) == 0) {

					return state_keyi;

				} else {

					if (MainActivity.preferences.getInt("xingyun", 0) == 1) {
						return state_yijing;
					} else {
						return state_buxing;
					}

				}

			case 2: // 黑眼儿

				if (MainActivity.preferences.getInt("xingyun", 0) == 0) {

					return state_buxing;

				} else {

					if (MainActivity.preferences.getInt("heian", 0) == 0) {

						return state_keyi;
					} else {

						return state_yijing;
					}
				}

			case 3: // 守护指环

				if (MainActivity.preferences.getInt("heian", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("shouhu", 0) == 0) {
						return state_keyi;
					} else {

						return state_yijing;
					}

				}

			case 4: // 魔力之靴

				if (MainActivity.preferences.getInt("shouhu", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("moli", 0) == 0) {
						return state_keyi;
					} else {

						return state_yijing;
					}

				}

			case 5: // 神龙虎神符

				if (MainActivity.preferences.getInt("shenlong", 0) == 0) {
					return state_keyi;
				} else {

					return state_yijing;
				}

			default:
				break;
			}

			break;
		case ShopView.TYPE_wuqi:

			switch (ID) {
			case 1: // 大地牌

				if (MainActivity.preferences.getInt("dadi", 0) == 0) {

					return state_keyi;

				} else {

					if (MainActivity.preferences.getInt("dadi", 0) == 1) {
						return state_yijing;
					} else {
						return state_buxing;
					}

				}

			case 2: // 精灵银翼

				if (MainActivity.preferences.getInt("dadi", 0) == 0) {

					return state_buxing;

				} else {

					if (MainActivity.preferences.getInt("jingling", 0) == 0) {

						return state_keyi;
					} else {

						return state_yijing;
					}
				}

			case 3: // 卓越之心

				if (MainActivity.preferences.getInt("jingling", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("zhuoyue", 0) == 0) {
						return state_keyi;
					} else {

						return state_yijing;
					}

				}

			case 4: // 战魂宝甲

				if (MainActivity.preferences.getInt("zhuoyue", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("zhanhun", 0) == 0) {
						return state_keyi;
					} else {

						return state_yijing;
					}

				}

			case 5: // 勇者之剑

				if (MainActivity.preferences.getInt("yongzhe", 0) == 0) {
					return state_keyi;
				} else {

					return state_yijing;
				}

			default:
				break;
			}

			break;

		default:
			break;
		}

		return state_buxing;
	}
}
