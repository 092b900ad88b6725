/*
 * Stand-in for the SMS billing SDK (an outside billing service that cannot be reached here). It
 * sends no message and takes no payment: every order is answered unpaid, unless a test's own call
 * to setTestPaid(true) has set it to pay. It answers later, on the main thread.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
	public static final int CODE_PAID = 1001;
	public static final int CODE_UNPAID = 401;

	private static SMSPurchase instance;
	private static boolean testPaid = false;

	public static SMSPurchase getInstance() {
		if (instance == null)
			instance = new SMSPurchase();
		return instance;
	}

	/** For tests only. */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(0);
	}

	public void smsOrder(Context context, final String payCode, final OnSMSPurchaseListener listener) {
		final int code = testPaid ? CODE_PAID : CODE_UNPAID;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("Paycode", payCode);
				listener.onBillingFinish(code, info);
			}
		});
	}
}
