/*
 * Holds app-wide product IDs, request codes, map keys and page addresses, together with plain
 * static fields that act as mutable global flags. The final fields are compile-time constants
 * copied into callers when they compile. The non-final ones, such as todaySalesUrl, the source-tag
 * strings, the boolean flags and city, are shared state that any class may read or overwrite at
 * runtime. Nothing here orders or guards those writes.
 */
package app.constants2;

import com.jalviria.qianheshengyun.app.entity.City;

public class AppConstants {
    public static final String PRODUCT_ID_1 = "449716200001";
    public static final String PRODUCT_ID_2 = "449746280003";
    public static final String PRODUCT_ID_3 = "449716200002";
    public static final String PRODUCT_ID_4 = "449746280005";
    /**
     * Joining two constants is itself a compile-time constant, so this equals PRODUCT_ID_4 with
     * the fixed suffix appended.
     */
    public static final String SIGNED_PRODUCT_ID_4 = PRODUCT_ID_4 + "ShaPiGouAPP";
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String PRODUCT_ID_5 = "449715200004";
    public static final String PRODUCT_ID_6 = "449715200005";
    public static final String PRODUCT_ID_7 = "449715200007";

    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_106 = 106;
    public static final int REQUEST_CODE_107 = 107;
    /**
     * Fifteen thousand milliseconds, that is 15 seconds.
     */
    public static final int TIMEOUT_MS = 15000;

    /**
     * These are lookup keys: the writer and the reader must use the same string for a lookup to
     * find the value.
     */
    public static final String GOODS_ENTITY_KEY = "goodsEntity";
    public static final String USE_COUPON_CODE_KEY = "useCouponCode";
    public static final String CHECKED_COUPON_CODE_KEY = "checkedCouponCode";

    public static final int REQUEST_CODE_201 = 201;
    public static final int REQUEST_CODE_202 = 202;
    public static final int REQUEST_CODE_203 = 203;
    public static final int REQUEST_CODE_204 = 204;
    public static final int REQUEST_CODE_205 = 205;
    public static final int REQUEST_CODE_206 = 206;
    public static final int REQUEST_CODE_207 = 207;
    public static final int REQUEST_CODE_208 = 208;
    public static final int REQUEST_CODE_209 = 209;

    // 闹钟广播动作
    public static final String ALARM_CLOCK_ACTION = "alarm_clock_broadcast_action";
    public static final String ALARM_SAVE_PARAMS_KEY = "alarmSaveParams";

    public static final String PRODUCT_ID_8 = "4497153900060002";
    public static final String PRODUCT_ID_9 = "4497471600050002";

    // 今日特价页 URL
    public static final String TODAY_SALES_URL_TEST =
            "http://beta.shop.example/cfamily/web/cfamilypage/todaysales_new_one.html";
    public static final String TODAY_SALES_URL_SERVER =
            "http://server.shop.example/cfamily/web/cfamilypage/todaysales_new_one.html";
    /**
     * This is the same address as TODAY_SALES_URL_SERVER, so pointing todaySalesUrl at it changes
     * nothing.
     */
    public static final String TODAY_SALES_URL_BACKUP =
            "http://server.shop.example/cfamily/web/cfamilypage/todaysales_new_one.html";
    /**
     * This field is not final and starts at the server address; reassigning it changes what every
     * later reader gets.
     */
    public static String todaySalesUrl = TODAY_SALES_URL_SERVER;

    public static boolean isDebugMode = false;
    public static boolean isReleaseMode = false;

    // 来源标记
    public static String FROM_KEY = "from";
    public static String PUSH_SOURCE = "push";
    public static String FROM_OTHER_APP_SOURCE = "from_other_app";
    public static String AD_VIEW_SOURCE = "ad_view";
    public static String FLASH_SOURCE = "flash";
    public static String COLLECT_SOURCE = "collect";

    public static boolean hasCollected = false;
    public static boolean isPushEnabled = false;

    public static String FROM_ORDER_CONFIRM_SOURCE = "from_order_confirm";
    public static String SHOPPING_CART_ENTRY_SOURCE = "shopping_cart_entry";

    // 当前是否在闪购(WAP)页面
    public static boolean isFlashWap = false;
    // 商品详情是否从闪购页进入
    public static boolean isDetailFromSpecial = false;
    public static boolean isSharing = false;
    public static boolean isCreatingOrder = false;
    public static boolean orderConfirmActive = false;
    public static boolean hxLoggedIn = false;

    // 页面内商品链接带给商品详情的来源地址
    public static final String DETAIL_URL_KEY = "url";
    /**
     * false: 页面内的其他链接用新的 AdWebViewActivity 打开(原生二级页面)
     */
    public static final boolean SECOND_WEB_ENABLED = false;
    /**
     * Used instead of the page address only while SECOND_WEB_ENABLED is true; no address is set.
     */
    public static String DETAIL_FALLBACK_URL;

    /**
     * One City instance is created when the class loads and is shared by reference, so changes
     * made through this field are seen by every reader.
     */
    public static City city = new City();
}
