// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not available). No payment is ever made:
// pay() answers status 6001 (cancelled by the user), so the order stays unpaid. Only a test may
// set another status with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** For tests only: the status the next payments answer, e.g. "9000" paid, "4000" failed. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/** Answers in the Alipay result format: resultStatus={..};memo={..};result={..} */
	public String pay(String orderInfo) {
		// orderInfo is ignored here, unlike the real SDK, which runs Alipay's payment for that
		// order.
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}
}
