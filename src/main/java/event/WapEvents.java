package event;

/**
 * wap服务事件
 */
public class WapEvents {
    /**
     * 打开wap页面
     */
    public static final String OPEN_WAP = "openWap";
}
