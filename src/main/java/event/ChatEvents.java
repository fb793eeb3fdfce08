package event;

/**
 * Desc:专用于聊天服务的事件
 */

public class ChatEvents {

    /**
     * 打开客服界面
     */
    public static final String OPEN_KEFU_CHAT_PAGE = "OPEN_KEFU_CHAT_PAGE";
    /*登录环信服务器*/
    public static final String LOGIN_HX_SERVICE = "LOGIN_HX_SERVICE";
    /*登出环信服务器*/
    public static final String EXIT_HX_SERVICE = "EXIT_HX_SERVICE";


}
