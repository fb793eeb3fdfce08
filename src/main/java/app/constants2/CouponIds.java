/*
 * Holds coupon identifiers as String constants of sixteen digits each, grouped by blank lines.
 */
package app.constants2;

public class CouponIds {

    /**
     * As Strings these compare with equals; a number of this length exceeds the int range, so
     * Integer.parseInt throws on it, while a long can hold it.
     */
    public static final String COUPON_ID_1 = "4497471600200001";
    public static final String COUPON_ID_2 = "4497471600200002";

    public static final String COUPON_ID_3 = "4497471600180002";

    public static final String COUPON_ID_4 = "4497471600180001";

    public static final String COUPON_ID_5 = "4497471600190001";

    public static final String COUPON_ID_6 = "4497471600190002";

    public static final String COUPON_ID_7 = "4497471600210001";
    public static final String COUPON_ID_8 = "4497471600210002";
    public static final String COUPON_ID_9 = "4497471600210003";
    public static final String COUPON_ID_10 = "4497471600210004";
    public static final String COUPON_ID_11 = "4497471600210005";

    public static final String COUPON_ID_12 = "4497471600020001";
    public static final String COUPON_ID_13 = "4497471600020002";
    public static final String COUPON_ID_14 = "4497471600020003";
    public static final String COUPON_ID_15 = "4497471600020004";
    public static final String COUPON_ID_16 = "4497471600020005";
}
