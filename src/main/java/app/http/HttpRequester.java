/*
 * Contract for sending one request with params, an expected response type and lifecycle callbacks.
 */
package app.http;

public interface HttpRequester {
    /**
     * 发送请求
     * @param url 请求的url
     * @param params 请求参数
     * @param responseClass 响应类型
     * @param callback 回调
     */
    void request(String url, Object params, Class<?> responseClass, HttpCallback callback);
}
