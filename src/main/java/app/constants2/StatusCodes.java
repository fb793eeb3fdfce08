/*
 * Defines five int status codes; as compile-time constants they can label switch cases.
 */
package app.constants2;

public class StatusCodes {
    public static final int CODE_102 = 102;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1001 = 1001;
    public static final int CODE_10 = 10;
}
