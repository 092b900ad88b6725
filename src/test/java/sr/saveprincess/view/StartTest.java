/*
 * Robolectric tests for the main menu (view 0): it is drawn to a PNG and the colours of its
 * buttons are checked, back asks before quitting, and the music and sound switches change the mute
 * flags.
 */
package sr.saveprincess.view;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import sr.saveprincess.mms.MainActivity;

public class StartTest extends TestBase {

	/** The start command: draws the main menu to a PNG and prints its path. */
	@Test
	public void start() throws Exception {
		assertEquals(0, MainSurfaceView.view_current);
		Bitmap b = draw();
		// The file goes under target in the working directory, and its full path is printed so it
		// can be opened.
		File png = new File("target/main-menu.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main menu drawn to " + png);
		MainView m = view.mainView;
		assertEquals(0xffff8c00, b.getPixel((int) m.weizhix_start + 2, (int) m.weizhiy_start + 2));
		// Both switches share the row at weiziy_kaiguan and show the same colour while not muted.
		assertEquals(0xff2e7d32, b.getPixel((int) m.weizhix_yinyue + 2, (int) m.weizhiy_kaiguan + 2));
		assertEquals(0xff2e7d32, b.getPixel((int) m.weizhix_yinxiao + 2, (int) m.weizhiy_kaiguan + 2));
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void togglesMuteMusicAndSound() {
		MainView m = view.mainView;
		// The music switch sets only isMuteYinYue; once it is set, the map's music does not start.
		tap(m.weizhix_yinyue + 5, m.weizhiy_kaiguan + 5);
		assertTrue(MainActivity.isMuteYinYue);
		assertFalse(MainActivity.isMuteYinXiao);
		tap(m.weizhix_yinxiao + 5, m.weizhiy_kaiguan + 5);
		assertTrue(MainActivity.isMuteYinXiao);
		assertEquals(0xff616161, draw().getPixel((int) m.weizhix_yinyue + 2, (int) m.weizhiy_kaiguan + 2));
		view.gotoNextView(2);
		assertFalse(view.sceneView.mediaPlayer.isPlaying());
	}
}
