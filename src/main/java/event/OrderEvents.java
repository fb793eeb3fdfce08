/*
 * Holds string event names for the order screens. Each constant's value is spelled exactly like
 * its own name, so the text and the identifier match.
 */
package event;

/**
 * Desc:专用于订单服务的主界面事件
 */

public class OrderEvents {

    public static final String ORDERMANAGER_ORDEREVENT_ORDERMODULE = "ORDERMANAGER_ORDEREVENT_ORDERMODULE";

    /**
     * 订单确认界面
     */
    public static final String ORDERMANAGER_ORDEREVENT_ORDERCONFIRM = "ORDERMANAGER_ORDEREVENT_ORDERCONFIRM";

    /**
     * 店铺订单确认界面
     */
    public static final String STORE_ORDER_CONFIRM_EVENT = "STORE_ORDER_CONFIRM_EVENT";




}
