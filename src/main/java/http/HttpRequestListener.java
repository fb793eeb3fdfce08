/*
 * Callback contract for the stages of an HTTP request, each keyed by the request path and, after
 * the request begins, given the HttpContext describing that call.
 */
package http;

/**
 * onHttpRequestComplete also receives the success flag, so an implementer can handle both outcomes
 * in one place.
 */
public interface HttpRequestListener {

    /**
     * 订阅接口方法 请求开始时通告用户
     *
     * @param path 请求Path路径
     */
    void onHttpRequestBegin(String path);

    /**
     * 订阅接口方法 请求成功时通告用户
     *
     * @param path    请求Path路径
     * @param context 相关上下文对象数据
     */
    void onHttpRequestSuccess(String path, HttpContext context);

    /**
     * @param path    请求Path路径
     * @param context 相关上下文对象数据
     */
    void onHttpRequestFailed(String path, HttpContext context);

    /**
     * 订阅接口方法 请求完成时通告用户
     *
     * @param success
     * @param path    请求Path路径
     * @param context 相关上下文对象数据
     */
    void onHttpRequestComplete(boolean success, String path, HttpContext context);

    /**
     * 订阅接口方法 请求被取消时通告用户
     *
     * @param path    请求Path路径
     * @param context 相关上下文对象数据
     */
    void onHttpRequestCancel(String path, HttpContext context);

}
