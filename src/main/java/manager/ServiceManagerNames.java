/*
 * Collects the string aliases under which services are loaded, one public constant per service,
 * sixteen in all. Every value repeats its constant's name exactly. Nothing here ties an alias to a
 * service, so adding a service means adding a constant whose text is not already used by another
 * one.
 */
package manager;

/**
 * 所有服务加载的别名
 */
public class ServiceManagerNames {
    public static final String SHOPPING_CART_MANAGER = "SHOPPING_CART_MANAGER";
    public static final String PRODUCT_DETAIL_MANAGER = "PRODUCT_DETAIL_MANAGER";
    public static final String LOGIN_MANAGER = "LOGIN_MANAGER";
    public static final String SCAN_MANAGER = "SCAN_MANAGER";
    public static final String SHARE_MANAGER = "SHARE_MANAGER";
    public static final String INIT_MANAGER = "INIT_MANAGER";
    public static final String ORDER_MANAGER = "ORDER_MANAGER";
    public static final String ADDRESS_MANAGER = "ADDRESS_MANAGER";
    public static final String COUPON_MANAGER = "COUPON_MANAGER";
    public static final String TVLIVE_MANAGER = "TVLIVE_MANAGER";
    public static final String ONLINEPAY_MANAGER = "ONLINEPAY_MANAGER";
    public static final String VIDEO_MANAGER = "VIDEO_MANAGER";
    public static final String KEFU_MANAGER = "KEFU_MANAGER";
    public static final String MICROCOMMUNE_MANAGER = "MICROCOMMUNE_MANAGER";
    public static final String WAP_MANAGER = "WAP_MANAGER";
    public static final String SEARCH_MANAGER = "SEARCH_MANAGER";





}
