/*
 * Handler subclass that adds nothing to android.os.Handler.
 */
package sr.saveprincess.mms;

import android.os.Handler;

public class IAPHandler extends Handler {

}
