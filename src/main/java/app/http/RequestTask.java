/*
 * Runs one HTTP request through a chain of RequestInterceptor objects and delivers the outcome on
 * the handler's thread. The constructor writes the start time into the HttpContext. run calls each
 * interceptor's onRequest in list order, then each onResponse in the same order, and finally posts
 * the callback calls.
 */
package app.http;

import android.os.Handler;

import app.http.loopj.RequestInterceptor;

import java.util.List;

/**
 * Desc: 一次请求, 在线程池中依次经过各请求处理器, 结果回到 handler 所在线程回调
 */
public class RequestTask implements Runnable {
    public final HttpHelper helper;
    private final Handler handler;
    public final HttpContext context;
    public final List<RequestInterceptor> interceptors;
    public final String url;
    public final HttpCallback callback;
    //请求发起时间
    public final long startTime;

    public RequestTask(HttpHelper helper, HttpContext context, Handler handler,
                       List<RequestInterceptor> interceptors, String url, HttpCallback callback) {
        this.helper = helper;
        this.context = context;
        this.handler = handler;
        this.interceptors = interceptors;
        this.url = url;
        this.callback = callback;
        this.startTime = System.currentTimeMillis();
        // The context carries the same time as startTime.
        context.setStartTime(startTime);
    }

    @Override
    public void run() {
        for (RequestInterceptor interceptor : interceptors) {
            interceptor.onRequest(url, context, callback, handler);
        }
        // Every onRequest finishes before any onResponse runs, so all request steps come before
        // the first response step.
        for (RequestInterceptor interceptor : interceptors) {
            interceptor.onResponse(url, context, callback, handler);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no callback nothing is delivered; otherwise success or failure depends only
                // on whether the context holds a response.
                if (callback == null)
                    return;
                // 有响应内容即为成功, 解析结果可能为空
                if (context.getResponse() != null)
                    callback.onSuccess(url, context);
                else
                    callback.onFailure(url, context);
                // 成功或失败之后都回调, 各回调在这里处理结果、关闭对话框
                callback.onRetry(url, context);
                callback.onFinish(url, context);
            }
        });
    }
}
