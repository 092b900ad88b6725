/*
 * Stand-in for the SMS billing SDK (an outside billing service that cannot be reached here). It
 * sends no message and takes no payment: every order is answered unpaid, unless a test's own call
 * to setTestPaid(true) has set it to pay.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	public static final int CODE_PAID = 1001;
	public static final int CODE_UNPAID = 401;

	private static SMSPurchase instance;
	private static boolean testPaid = false;

	public String appId;
	public String appKey;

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
		this.appId = appId;
		this.appKey = appKey;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(0);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		listener.onBillingFinish(testPaid ? CODE_PAID : CODE_UNPAID, info);
	}
}
