/*
 * Converts between the request's objects and JSON at both ends of the chain. Before sending it
 * serializes params into the context url, where LoopjRequester reads them. After the response it
 * parses the raw text into the context's response class and stores the result.
 */
package app.http.loopj;

import android.os.Handler;

import crash.ThrowableUtil;
import app.http.HttpCallback;
import app.http.HttpContext;
import app.http.HttpHelper;
import app.utils.JsonUtil;
import app.utils.Logger;

public class SerializationInterceptor implements RequestInterceptor {

    @Override
    public void onRequest(String url, HttpContext context, HttpCallback callback, Handler handler) {
        context.setUrl(JsonUtil.toJson(context.getParams()));
    }

    @Override
    public void onResponse(String url, HttpContext context, HttpCallback callback, Handler handler) {
        Object result = null;
        try {
            // Any parse failure, including an empty response, is logged, and the result is set to
            // null instead of throwing.
            result = JsonUtil.fromJson(context.getResponse(), context.getResponseClass());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logInfo(HttpHelper.TAG, "HttpUtil: TransformFilter Error------>>>>>>" + ThrowableUtil.stackTraceToString(e));
        }
        context.setResult(result);
    }
}
