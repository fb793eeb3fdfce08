/*
 * Carries everything about a single API call in public mutable fields: endpoint, final URL, status
 * code, message, raw request and response text, the request and response entities, and their
 * times. Only apiUrl is set by the constructor; the rest keep their defaults until the code that
 * runs the call fills them.
 */
package http;

import com.jalviria.qianheshengyun.app.entity.request.BaseRequest;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

public class HttpContext {

    public static int BASE_CODE = 3213213;

    /**
     * Computed once when the class loads, so reassigning BASE_CODE later does not change it.
     */
    public static int NEXT_CODE = (BASE_CODE + 1);

    /**
     * Host请求的API 地址
     */
    public String apiUrl;

    /**
     * HTTP实际访问地址
     */
    public String url;

    /**
     * 状态码
     */
    public int code;

    /**
     * 消息信息
     */
    public String message;

    /**
     * 请求数据
     */
    public String requestContent;

    /**
     * 响应数据
     */
    public String responseContent;


    /**
     * 请求实体对象
     */
    public BaseRequest requestVo;

    /**
     * 回应实体对象
     */
    public BaseResponse responseVo;

    /**
     * 请求发起时间
     */
    public long requestTime;

    /**
     * 响应时间
     */
    public long responseTime;

    /**
     * 默认构造函数
     *
     * @param api
     */
    public HttpContext(String api) {
        this.apiUrl = api;
    }


    @Override
    public String toString() {
        return "HttpContext [apiUrl=" + apiUrl + ", url=" + url + ", code="
                + code + ", message=" + message + ", requestContent="
                + requestContent + ", responseContent=" + responseContent
                + ", requestVo=" + requestVo + ", responseVo=" + responseVo
                + ", requestTime=" + requestTime + ", responseTime="
                + responseTime + "]";
    }

}
