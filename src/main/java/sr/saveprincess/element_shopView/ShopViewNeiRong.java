/*
 * Places one card's item panel: the charm or weapon bitmap, chosen by type, centred across the
 * background with its top at 155/480 of the background's height.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;

/**
 * Item panel of one shop card, under its buy buttons.
 */
public class ShopViewNeiRong {

	public ShopViewXuanXiangKa xuanXiangKa;
	public Bitmap bmp;
	public float weizhix;
	public float weizhiy;

	public ShopViewNeiRong(ShopViewXuanXiangKa xuanXiangKa, int type) {
		this.xuanXiangKa = xuanXiangKa;
		ShopView shopView = xuanXiangKa.shopView;
		bmp = type == ShopView.TYPE_hushenfu ? shopView.bmp_hushenfu : shopView.bmp_wuqi;
		weizhix = shopView.background.weizhix + shopView.background.width / 2 - bmp.getWidth() / 2;
		// On a 480-high background this is y 155; on a 960-high one it is 310, so the share stays
		// the same.
		weizhiy = shopView.background.weizhiy + shopView.background.height * 155 / 480;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
