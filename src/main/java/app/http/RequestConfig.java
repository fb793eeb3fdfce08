/*
 * Per-helper request settings that reach every HttpContext by reference and are read by
 * LoopjRequester when it sends.
 */
package app.http;

/**
 * Desc: 表示请求的一些配置
 */
public class RequestConfig {
    /**
     * Empty or null makes LoopjRequester fall back to its default asset name and password.
     */
    private String keystoreName;//证书名称,默认为https.bks
    private String keystorePassword;//证书密码
    private Object body;
    /**
     * Zero means unset: LoopjRequester then uses its 25000 ms default, while for example 10000 is
     * applied as given.
     */
    private int timeout = 0;//连接超时时间，默认为25S

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public String getKeystoreName() {
        return keystoreName;
    }

    public void setKeystoreName(String keystoreName) {
        this.keystoreName = keystoreName;
    }

    public String getKeystorePassword() {
        return keystorePassword;
    }

    public void setKeystorePassword(String keystorePassword) {
        this.keystorePassword = keystorePassword;
    }
}
