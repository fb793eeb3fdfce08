package com.jalviria.qianheshengyun.app.common.utils;

import android.text.TextUtils;

import app.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @ClassName: DateUtils2
 * @Description: Date工具类
 * 
 */
public class DateUtils2 {

    /**
     * 将格式为：yyyy-MM-dd HH:mm:ss的时间转换成毫秒
     * @param dateTime
     * @return
     */
    public static long parseDateTime(String dateTime){
        return parseDateTimeWithPattern(dateTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将一个指定的日期字符串转換为毫秒数
     *
     * @param dateTime: 需要转換的时间，String类型
     * @param pattern: 转換里面的格式
     * @return long
     */
    public static long parseDateTimeWithPattern(String dateTime, String pattern) {
        // Null or empty input and parse failures all return 0, so failure cannot be told apart
        // from the epoch.
        long dateMillis = 0L;
        if(!TextUtils.isEmpty(dateTime)){
            // A new formatter per call, because SimpleDateFormat keeps parse state and is not
            // thread-safe. Default locale and time zone apply.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            try {
                Logger.logError("DateUtils2", "[" + dateTime + "]转换后的时间为:" + simpleDateFormat.parse(dateTime).getTime());
                dateMillis = simpleDateFormat.parse(dateTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateMillis;
    }

    /**
     * 格式化时间
     * @param currentTime
     * @return
     */
    public static String formatDateTime(long currentTime){
        // Uses the default time zone, so the output depends on device settings.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(currentTime);
    }

}
