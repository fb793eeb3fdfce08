// Stand-in for the obfuscated name of loopj android-async-http's AsyncHttpResponseHandler: a
// thin adapter over the real com.loopj.android.http.AsyncHttpResponseHandler (1.4.3) on the
// class path. The library calls the real names; each forwards to its obfuscated name, whose
// default runs the library's own behaviour.
package com.loopj.android.http;

public class e_2 extends AsyncHttpResponseHandler {

	@Override
	public void onStart() {
		a();
	}

	@Override
	public void onFinish() {
		b();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		b(statusCode, content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		b(error, content);
	}

	@Override
	protected void handleSuccessMessage(int statusCode, String responseBody) {
		a(statusCode, responseBody);
	}

	@Override
	protected void handleFailureMessage(Throwable error, String responseBody) {
		a(error, responseBody);
	}

	/** onStart() */
	public void a() {
		super.onStart();
	}

	/** onFinish() */
	public void b() {
		super.onFinish();
	}

	/** onSuccess(int, String) */
	public void b(int statusCode, String content) {
		super.onSuccess(statusCode, content);
	}

	/** onFailure(Throwable, String) */
	public void b(Throwable error, String content) {
		super.onFailure(error, content);
	}

	/** handleSuccessMessage(int, String) */
	protected void a(int statusCode, String responseBody) {
		super.handleSuccessMessage(statusCode, responseBody);
	}

	/** handleFailureMessage(Throwable, String) */
	protected void a(Throwable error, String responseBody) {
		super.handleFailureMessage(error, responseBody);
	}
}
