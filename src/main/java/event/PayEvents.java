/*
 * Names the payment events as plain strings, each value spelled exactly like its constant's name.
 */
package event;

/**
 * Desc:专用于支付服务的主界面事件
 */

public class PayEvents {

    public static final String STIR_UP_ONLINE    = "STIR_UP_ONLINE";
     /*支付返回订单详情界面*/
    public static final String ORDER_DETAILS_OPEN_PAY_LIST    = "ORDER_DETAILS_OPEN_PAY_LIST";

    /*支付返回订单列表*/
    public static final String ORDER_LIST_OPEN_PAY_LIST    = "ORDER_LIST_OPEN_PAY_LIST";
}
