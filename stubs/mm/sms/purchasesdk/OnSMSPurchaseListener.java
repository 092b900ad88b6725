/*
 * Stand-in for the SMS billing SDK's listener (the real SDK is an outside billing service and is not
 * part of this project). Only the callbacks the game uses are here.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int statusCode);

	void onBillingFinish(int statusCode, HashMap infoMap);
}
