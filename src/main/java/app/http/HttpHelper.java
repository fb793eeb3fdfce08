/*
 * Entry point for sending requests: each call builds a fresh HttpContext from the params, response
 * class and current config, fires onStart on the calling thread, then queues a RequestTask on the
 * shared thread pool with a main-looper Handler. Every helper owns an interceptor chain built once
 * in the constructor: the optional static default interceptor, then serialization, then the
 * network request. Callers can pass their own chain through requestWith instead of the built-in
 * one.
 */
package app.http;

import app.zalnovo.FloatLogger;
import app.http.loopj.LoopjRequester;
import app.http.loopj.RequestInterceptor;
import app.http.loopj.SerializationInterceptor;
import app.utils.Logger;
import app.utils.ThreadPoolManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: Http请求的辅助类
 */
public class HttpHelper implements HttpRequester {
    public static final String TAG = "HttpHelper";

    private Context context;
    private RequestConfig config;
    /**
     * Static and read only in the constructor, so it must be set before a helper is built; helpers
     * built earlier keep their old chain.
     */
    private static RequestInterceptor defaultRequester;

    private List<RequestInterceptor> requesters;

    public HttpHelper(Context context) {
        this.context = context;
        requesters = new ArrayList<RequestInterceptor>();
        // LoopjRequester reads the context url that SerializationInterceptor fills with JSON, so
        // serialization has to stay ahead of it in this list.
        addDefaultRequester(this.requesters);
        requesters.add(new SerializationInterceptor());
        requesters.add(new LoopjRequester());
    }

    public void addDefaultRequester(List<RequestInterceptor> requesters) {
        if (defaultRequester != null) {
            requesters.add(defaultRequester);
        }
    }

    public HttpContext createContext() {
        return new HttpContext();
    }

    @Override
    public void request(String url, Object params, Class<?> responseClass, HttpCallback callback) {
        requestWith(url, params, responseClass, requesters, callback);
    }

    public RequestTask requestWith(String url, Object params, final Class<?> responseClass,
                            final List<RequestInterceptor> interceptors, final HttpCallback callback) {
        Logger.logInfo(TAG, "request url:" + url);
        FloatLogger.getInstance().logRequest("[request: " + url + "]");
        // url must not be null because equals is called on it; requesting the same url as lastUrl
        // resets lastUrl to an empty string.
        if (url.equals(lastUrl))
            lastUrl = "";

        // Bound to the main looper, so the task gets a way to reach the UI thread whatever thread
        // called requestWith.
        final Handler handler = new Handler(Looper.getMainLooper());
        HttpContext context = createContext();
        context.setContext(HttpHelper.this.context);
        context.setParams(params);
        // The config is shared by reference: edits to the same RequestConfig object reach contexts
        // already created, but a later setConfig does not.
        context.setConfig(getConfig());
        context.setResponseClass(responseClass);
        // Runs synchronously on the caller's thread, before the task is queued.
        if (callback != null)
            callback.onStart(url);
        RequestTask task = new RequestTask(this, context, handler, interceptors, url, callback);
        ThreadPoolManager.getInstance().execute(task);
        return task;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public List<RequestInterceptor> getRequesters() {
        return requesters;
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    String lastUrl;

    public void setLastUrl(String lastUrl) {
        this.lastUrl = lastUrl;
    }


    public Context getContext() {
        return context;
    }

    /**
     * 设置默认的请求器处理器，一旦设置后所有请求都会经过这一个请求器中间件
     */
    public static void setDefaultRequester(RequestInterceptor requester) {
        HttpHelper.defaultRequester = requester;
    }
}
