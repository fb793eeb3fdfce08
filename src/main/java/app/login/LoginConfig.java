package app.login;

import app.constants.ApiEndpoints;

/**
 * 
 * 登录模块配置
 * 
 */
public class LoginConfig {
    /**
     * 普通登录请求码
     */
    public final static int REQUEST_LOGIN = 1001;

    /**
     * 想要查看模块的登录请求码
     */
    public final static int REQUEST_LOGIN_VIEW = 199;

    /**
     * 关闭窗口的请求码
     */
    public final static int REQUEST_CLOSE = 10001;

    /**
     * 返回码
     */
    public final static int RESULT_LOGIN = 102;

    /**
     * 关闭窗口的action常量
     */
    public final static String CLOSE_WINDOW_ACTION = "close_window";

    /**
     * 登录页面地址
     */
    public final static String LOGIN_PAGE_URL = String.valueOf(ApiEndpoints.webBaseUrl) + "cgroup/web/grouppageSecond/login.html";

}
