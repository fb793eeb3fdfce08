/*
 * Carries the state of one request through the interceptor chain: the Android context, params,
 * expected response class, config, the raw response text and the parsed result. HttpHelper fills
 * it before the task runs, SerializationInterceptor turns params into JSON and later parses the
 * response, and LoopjResponseHandler stores the response body. The response and result are the
 * only fields read and written under locks, so values set on one thread are seen by readers on
 * another.
 */
package app.http;

import android.content.Context;

public class HttpContext {
    private long startTime;
    private Context context;
    /**
     * Holds the JSON of params written by SerializationInterceptor, not the request address;
     * LoopjRequester reads it back as form fields.
     */
    private String url;
    private Object params;
    private Class<?> responseClass;
    //请求结果
    private String response;
    //经过拦截器处理后的结果
    private Object result;
    /**
     * Each lock guards only its own field, so reading the response never waits on a result write.
     */
    private Object resultLock = new Object();
    private Object responseLock = new Object();
    //请求的配置信息
    private RequestConfig config;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResponse() {
        synchronized (responseLock) {
            return response;
        }
    }

    public void setResponse(String response) {
        synchronized (responseLock) {
            this.response = response;
        }
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * Unchecked cast to whatever type the caller assigns it to; a mismatch, such as a String
     * result assigned to an Integer variable, throws ClassCastException at the call site.
     */
    public <T> T getResult() {
        synchronized (resultLock) {
            return (T) result;
        }
    }

    public RequestConfig getConfig() {
        return config;
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    public void setResult(Object result) {
        synchronized (resultLock) {
            this.result = result;
        }
    }
}
