/*
 * No-op lifecycle hooks for a request; subclasses override only the events they care about.
 */
package app.http;

public class HttpCallback {
    public void onStart(String url) { }
    public void onSuccess(String url, HttpContext context) { }
    public void onFailure(String url, HttpContext context) { }
    public void onRetry(String url, HttpContext context) {}
    public void onFinish(String url, HttpContext context) { }
}
