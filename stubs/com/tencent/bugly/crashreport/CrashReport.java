// Stand-in for com.tencent.bugly.crashreport.CrashReport (Tencent Bugly crash reporting SDK, not
// available): crashes are not reported anywhere; initialising does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * No uncaught-exception handler is installed, unlike Bugly.
 */
public class CrashReport {

	private CrashReport() {
	}

	public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
	}

	public static class UserStrategy {

		public UserStrategy(Context context) {
		}

		/** Nothing is reported, so the channel is not needed. */
		public void setAppChannel(String channel) {
		}
	}
}
