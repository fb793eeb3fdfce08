/*
 * Two hooks per interceptor, before sending and after the response, both sharing one HttpContext.
 */
package app.http.loopj;

import android.os.Handler;

import app.http.HttpCallback;
import app.http.HttpContext;

public interface RequestInterceptor {

    void onRequest(String url, HttpContext context, HttpCallback callback, Handler handler);

    void onResponse(String url, HttpContext context, HttpCallback callback, Handler handler);
}
