/*
 * Holds the action-name strings that the goods detail handler compares against an event's action;
 * each value equals its constant's name.
 */
package app.product.detail;

/**
 * Action names for goods detail events
 */
public class GoodsDetailActions {

    public static final String PRODUCTMANAGER_PRODUCTEVENT_BUY_NOW = "PRODUCTMANAGER_PRODUCTEVENT_BUY_NOW";

    public static final String OPEN_GOODS_DETAIL = "OPEN_GOODS_DETAIL";
    public static final String OPEN_STORE_GOODS_DETAIL = "OPEN_STORE_GOODS_DETAIL";
    public static final String OPEN_SECONDS_KILL_GOODS_DETAIL = "OPEN_SECONDS_KILL_GOODS_DETAIL";
}
