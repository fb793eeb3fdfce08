package app.login;

/**
 * 登录
 * 
 */
public class LoginAction {
    /**
     * 打开登录界面
     */
    public static final String OPEN_LOGIN = "OPEN_LOGIN";

    /**
     * 打开登录界面，并且想要查看某个账户相关的模块
     */
    public static final String OPEN_LOGIN_AND_WANT_VIEW = "OPEN_LOGIN_AND_WANT_VIEW";

}
