package event;

/**
 * Desc:专用于优惠券服务的事件
 */

public class CouponEvents {
    /**
     * 去使用优惠券,并且将结果返上来返回个刚刚进来的页面
     */
    public static final String TO_USE_COUPON_FOR_RESULT = "TO_USE_COUPON_FOR_RESULT";
    /**
     * 打开我的优惠券
     */
    public static final String TO_MY_COUPON = "TO_MY_COUPON";





}
