/*
 * Defines order status values as the strings "0" to "4", plus an int limit equal to four.
 */
package app.constants2;

public class OrderStatusValues {

    public static final String STATUS_1 = "1";

    public static final String STATUS_2 = "2";

    public static final String STATUS_3 = "3";

    public static final String STATUS_0 = "0";

    public static final String STATUS_4 = "4";

    public static final int STATUS_LIMIT = 4;

}
