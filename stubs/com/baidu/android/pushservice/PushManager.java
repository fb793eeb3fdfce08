// Stand-in for com.baidu.android.pushservice.PushManager (Baidu cloud push SDK, not available):
// there is no push server, so resuming or stopping push only switches a flag.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	private static boolean working;

	private PushManager() {
	}

	/** Starts push for the app key; with no push server this only switches the flag on. */
	public static void startWork(Context context, int loginType, String apiKey) {
		// No onBind callback follows, unlike the real SDK, which reports the bind result to the
		// push receiver.
		working = true;
	}

	public static void resumeWork(Context context) {
		working = true;
	}

	public static void stopWork(Context context) {
		working = false;
	}

	/** Whether push was last resumed (true) or stopped (false). */
	public static boolean isWorking() {
		return working;
	}
}
