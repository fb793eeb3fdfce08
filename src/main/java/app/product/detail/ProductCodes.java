/*
 * Maps seven fixed product-code strings to the int types 1 to 7, and anything else to TYPE_NONE
 * (0).
 */
package app.product.detail;

/**
 * Product codes and the type values they map to
 */
public class ProductCodes {

    public static final String PRODUCT_CODE_1 = "4497472600010001";
    public static final String PRODUCT_CODE_2 = "4497472600010002";
    public static final String PRODUCT_CODE_3 = "4497472600010003";
    public static final String PRODUCT_CODE_4 = "4497472600010004";
    public static final String PRODUCT_CODE_5 = "4497472600010005";
    public static final String PRODUCT_CODE_6 = "4497472600010006";
    public static final String PRODUCT_CODE_7 = "4497472600010007";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;

    /**
     * Each constant is compared with equals(code), so a null code returns TYPE_NONE without
     * throwing. Matching is exact: "4497472600010003" gives TYPE_3, while the same code with a
     * trailing space gives TYPE_NONE.
     */
    public static int indexOfProductCode(final String code) {

        if (PRODUCT_CODE_1.equals(code)) {
            return TYPE_1;
        } else if (PRODUCT_CODE_2.equals(code)) {
            return TYPE_2;
        } else if (PRODUCT_CODE_3.equals(code)) {
            return TYPE_3;
        } else if (PRODUCT_CODE_4.equals(code)) {
            return TYPE_4;
        } else if (PRODUCT_CODE_5.equals(code)) {
            return TYPE_5;
        } else if (PRODUCT_CODE_6.equals(code)) {
            return TYPE_6;
        } else if (PRODUCT_CODE_7.equals(code)) {
            return TYPE_7;
        } else {
            return TYPE_NONE;
        }
    }
}
