/*
 * Wraps an optional caller callback and forwards every lifecycle event to it, skipping the call
 * when it is null. On success it also hands the raw response to the owning BaseHttpHelper under a
 * key made by buildUrl from the url and the stored tag. The caller's onSuccess always runs before
 * handleResponse.
 */
package app.http.filter;

import app.http.HttpCallback;
import app.http.HttpContext;

class ForwardingCallback extends HttpCallback {
    private final HttpCallback callback;
    final BaseHttpHelper helper;
    private final Object tag;
    ForwardingCallback(BaseHttpHelper helper, HttpCallback callback, Object tag) {
        this.helper = helper;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onStart(String url) {
        if (callback != null)
            callback.onStart(url);
    }

    @Override
    public void onFinish(String url, HttpContext context) {
        if (callback != null)
            callback.onFinish(url, context);
    }

    @Override
    public void onFailure(String url, HttpContext context) {
        if (callback != null)
            callback.onFailure(url, context);
    }

    @Override
    public void onSuccess(String url, HttpContext context) {
        if (callback != null)
            callback.onSuccess(url, context);

        // With PlainHttpHelper or TimeoutHttpHelper the key is the url unchanged, since their
        // buildUrl ignores the tag.
        helper.handleResponse(helper.buildUrl(url, tag), context.getResponse());
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        if (callback != null)
            callback.onRetry(url, context);
    }
}
