/*
 * Date helpers for update throttling, working on yyyy-MM-dd strings.
 */
package app.update;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpdateDateUtils {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static String today() {
        Date now = new Date();
        // Formats the current time in the device's default time zone.
        return DateFormat.format("yyyy-MM-dd", now.getTime()).toString();
    }

    /**
     * Returns the whole days from earlyDate to laterDate, truncated toward zero. A pair one day
     * apart gives 1, a reversed pair gives -1. An unparseable string is printed and yields 0.
     */
    public static int daysBetween(String earlyDate, String laterDate) {
        long between = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date before = simpleDateFormat.parse(earlyDate);
            Date after = simpleDateFormat.parse(laterDate);
            between = (after.getTime() - before.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 24 * 3600 * 1000 = 86,400,000 ms per day; the product fits in an int.
        return (int) (between / (24 * 3600 * 1000));
    }
}
