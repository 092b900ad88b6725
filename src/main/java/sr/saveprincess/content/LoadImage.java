/*
 * Decodes a drawable resource into a Bitmap at its decoded size, with no scaling of its own.
 */
package sr.saveprincess.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoadImage {

	public static Bitmap createImageById(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
