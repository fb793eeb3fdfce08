/*
 * Defines int result codes from 10 to 500. As compile-time constants they can serve directly as
 * switch case labels, and their values are copied into calling classes when those classes compile.
 */
package app.constants2;

public class ResultCodes {

    public static final int RESULT_10 = 10;

    public static final int RESULT_20 = 20;

    public static final int RESULT_30 = 30;

    public static final int RESULT_40 = 40;

    public static final int RESULT_50 = 50;

    public static final int RESULT_60 = 60;

    public static final int RESULT_65 = 65;

    public static final int RESULT_66 = 66;

    public static final int RESULT_70 = 70;

    public static final int RESULT_100 = 100;

    public static final int RESULT_200 = 200;

    public static final int RESULT_300 = 300;

    public static final int RESULT_400 = 400;

    public static final int RESULT_500 = 500;
}
