// Stand-in for the obfuscated name of loopj android-async-http's AsyncHttpClient: a thin
// adapter over the real com.loopj.android.http.AsyncHttpClient (1.4.3) on the class path.
package com.loopj.android.http;

public class a_2 extends AsyncHttpClient {

	/** setTimeout(int) */
	public void a(int timeout) {
		setTimeout(timeout);
	}

	/** addHeader(String, String) */
	public void a(String header, String value) {
		addHeader(header, value);
	}

	/** post(String, RequestParams, AsyncHttpResponseHandler) */
	public void b(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		post(url, params, responseHandler);
	}
}
