/*
 * Drops repeat requests. A subclass turns url and params into a key with buildUrl, and while that
 * key is in the static running map, a new request for it goes out only if createTask returns one.
 * handleResponse removes the key. Requests whose key isEmptyUrl counts as empty skip the map.
 */
package app.http.filter;

import app.http.HttpCallback;
import app.http.HttpHelper;
import app.http.RequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 请求过滤, 以 buildUrl 得到的地址为准, 同一地址的请求在成功返回前不重复发送
 */
public abstract class BaseHttpHelper {
    //已发出尚未成功返回的请求
    private static final Map<String, RequestTask> runningTasks = new HashMap<String, RequestTask>();

    private final HttpHelper helper;

    public BaseHttpHelper(HttpHelper helper) {
        this.helper = helper;
    }

    /**
     * 生成用于过滤的请求地址
     */
    public abstract String buildUrl(String url, Object params);

    /**
     * 为空的地址不过滤, 直接发送
     */
    public boolean isEmptyUrl(String url) {
        return url == null;
    }

    public void request(String url, Object params, Class<?> responseClass, HttpCallback callback) {
        String filterUrl = buildUrl(url, params);
        HttpCallback forwarding = new ForwardingCallback(this, callback, params);
        if (isEmptyUrl(filterUrl)) {
            helper.request(url, params, responseClass, forwarding);
            return;
        }
        // The map is static, so every BaseHttpHelper shares it, and two helpers that produce the
        // same key block each other.
        synchronized (runningTasks) {
            // With no running task, the request is sent through the helper's own requesters. With
            // one, createTask decides; its default null leaves the running task in the map and
            // sends nothing new.
            RequestTask task = runningTasks.get(filterUrl);
            task = task == null ? helper.requestWith(url, params, responseClass, helper.getRequesters(), forwarding)
                    : createTask(task);
            // A null task from either branch isn't recorded, so the key stays free or keeps its
            // earlier task.
            if (task != null)
                runningTasks.put(filterUrl, task);
        }
    }

    /**
     * 同一地址已有请求在途时调用, 返回新发出的请求; 默认返回null, 即等待在途的请求
     */
    protected RequestTask createTask(RequestTask task) {
        return null;
    }

    /**
     * 重新发送请求
     */
    protected RequestTask retryTask(RequestTask task) {
        // onRetry is sent first; then the request goes out again with the task's own params,
        // response class, interceptors and callback.
        if (task.callback != null)
            task.callback.onRetry(task.url, task.context);
        return task.helper.requestWith(task.url, task.context.getParams(), task.context.getResponseClass(),
                task.interceptors, task.callback);
    }

    /**
     * 请求成功返回
     */
    public void handleResponse(String url, String response) {
        // The url is used directly as the map key, so it must be the string buildUrl produced.
        if (isEmptyUrl(url))
            return;
        synchronized (runningTasks) {
            runningTasks.remove(url);
        }
    }
}
