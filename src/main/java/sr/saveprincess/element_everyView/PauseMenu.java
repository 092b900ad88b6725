package sr.saveprincess.element_everyView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.saveprincess.content.LoadImage;
import sr.saveprincess.mms.MainActivity;
import sr.saveprincess.mms.R;

/**
 * Pause overlay shared by the menu, story and map screens: dims the screen and shows the pause
 * image in its centre.
 */
public class PauseMenu {

	public MainActivity mainActivity;
	public Bitmap bmp;
	public float weizhix;
	public float weizhiy;

	public PauseMenu(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		loadRes();
		init();
	}

	public void loadRes() {
		bmp = LoadImage.createImageById(mainActivity, R.drawable.pausemenu);
	}

	public void init() {
		weizhix = MainActivity.screenW / 2 - bmp.getWidth() / 2;
		weizhiy = MainActivity.screenH / 2 - bmp.getHeight() / 2;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		paint.setColor(Color.BLACK);
		paint.setAlpha(150);
		canvas.drawRect(0, 0, MainActivity.screenW, MainActivity.screenH, paint);
		paint.setAlpha(255);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
