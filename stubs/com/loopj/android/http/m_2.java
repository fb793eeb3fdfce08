// Stand-in for the obfuscated name of loopj android-async-http's SyncHttpClient: a thin
// adapter over the real com.loopj.android.http.SyncHttpClient (1.4.3) on the class path.
package com.loopj.android.http;

import android.content.Context;

import org.apache.http.conn.ssl.SSLSocketFactory;

public abstract class m_2 extends SyncHttpClient {

	/** setSSLSocketFactory(SSLSocketFactory) */
	public void a(SSLSocketFactory sslSocketFactory) {
		setSSLSocketFactory(sslSocketFactory);
	}

	/** setTimeout(int) */
	public void a(int timeout) {
		setTimeout(timeout);
	}

	/** post(Context, String, RequestParams, AsyncHttpResponseHandler), run on the calling thread */
	public void b(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		post(context, url, params, responseHandler);
	}

	/** onRequestFailed(Throwable, String): the text given back when a request fails */
	public abstract String a(Throwable error, String content);

	@Override
	public String onRequestFailed(Throwable error, String content) {
		return a(error, content);
	}
}
