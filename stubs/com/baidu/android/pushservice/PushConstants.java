// Stand-in for com.baidu.android.pushservice.PushConstants (Baidu cloud push SDK, not
// available): the login type PushManager.startWork is called with.
package com.baidu.android.pushservice;

public class PushConstants {

	/** Sign in to the push service with the app's API key. */
	public static final int LOGIN_TYPE_API_KEY = 0;
}
