// Stand-in for the obfuscated name of loopj android-async-http's RequestParams: a thin
// adapter over the real com.loopj.android.http.RequestParams (1.4.3) on the class path.
package com.loopj.android.http;

public class j_2 extends RequestParams {

	/** put(String, String) */
	public void a(String key, String value) {
		put(key, value);
	}
}
