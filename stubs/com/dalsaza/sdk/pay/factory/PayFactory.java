// Stand-in for com.dalsaza.sdk.pay.factory.PayFactory (the vendor's payment SDK, not
// available). No payment is ever made: pay() answers "cancelled" (message 2), so the order stays
// unpaid. Only a test may set another answer with setResult.
package com.dalsaza.sdk.pay.factory;

import android.app.Activity;
import android.os.Handler;

import com.dalsaza.sdk.pay.bean.PayParams;

public abstract class PayFactory {

	/** Message.what sent to the handler given to pay(); 2 = cancelled. */
	private static int result = 2;

	/** For tests only: the code the next payments answer (1 paid ... 7, see the app's handlers). */
	public static void setResult(int code) {
		result = code;
	}

	public void pay(PayParams params, Activity activity, Handler handler) {
		handler.sendEmptyMessage(result);
	}
}
