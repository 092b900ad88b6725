package sr.saveprincess.content;

import sr.saveprincess.mms.MainActivity;

/**
 * Scale of the screen against the 800x480 design size.
 */
public class GameValue {

	public static final float BASE_W = 800;
	public static final float BASE_H = 480;
	public static float scaleX = 1;
	public static float scaleY = 1;

	public static void adapScreen() {
		scaleX = MainActivity.screenW / BASE_W;
		scaleY = MainActivity.screenH / BASE_H;
	}
}
