/*
 * Shows the player's saved gold as a row of digit bitmaps on the shop background. The stored count
 * is split into decimal digits, and each digit indexes bmp_shuzi. logic re-reads the preference on
 * every tick.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.view.ShopView;

public class ShopViewGold {

	public ShopView shopView;

	public Bitmap[] bmp;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;

	public int[] everyNumber;

	public ShopViewGold(ShopView shopView) {
		this.shopView = shopView;

		bmp = this.shopView.bmp_shuzi;

		width = bmp[0].getWidth();
		height = bmp[0].getHeight();

		// Placed relative to the shop background, so ShopView.background must exist before this is
		// built.
		weizhix = this.shopView.background.weizhix + this.shopView.background.width
				* 8 / 28.2f;
		weizhiy = this.shopView.background.weizhiy + this.shopView.background.height
				* 4.25f / 16.45f - height / 2;

		everyNumber = splitNumer(MainActivity.preferences.getInt(
				"playergold", 0) + "");

	}

	public void myDraw(Canvas canvas, Paint paint) {

		for (int i = 0; i < everyNumber.length; i++) {

			// Digits are drawn left to right, one bitmap width apart, with a fixed 100 px and 7 px
			// offset on top of the computed position.
			canvas.drawBitmap(bmp[everyNumber[i]], weizhix + i * width + 100, weizhiy + 7,
					paint);

		}
	}

	public void logic() {
		upData();
	}

	public void upData() {

		// When the key is missing, this falls back to MainActivity.playergold, while the
		// constructor falls back to 0.
		everyNumber = splitNumer(MainActivity.preferences.getInt(
				"playergold", MainActivity.playergold) + "");

	}

	/**
	 * Turns a non-negative decimal string into its digits. For "305", len is 3 and tem starts at
	 * 100. The loop then gives 305/100 = 3 with remainder 5, 5/10 = 0, and 5/1 = 5, so the result
	 * is {3, 0, 5}.
	 */
	public int[] splitNumer(String str) {
		int len = str.length();
		int[] temNum = new int[len];

		int tem = 1;

		for (int i = 0; i < len - 1; i++) {
			tem *= 10;
		}

		int num = Integer.parseInt(str);

		for (int i = 0; i < len; i++) {
			temNum[i] = num / tem;

			num = num % tem;

			tem /= 10;
		}

		return temNum;
	}

}
