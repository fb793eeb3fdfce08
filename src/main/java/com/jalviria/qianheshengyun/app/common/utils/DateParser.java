package com.jalviria.qianheshengyun.app.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DateParser - 日期解析器
 */
public class DateParser {

    private DateParser(){}

    /**
     * 将日期字符串解析为日期毫秒数，为空或解析失败时返回当前时间
     * @param dateStr 日期字符串
     * @return 日期毫秒数
     */
    public static Long parseToMillis(String dateStr){
        // Starts at the current time, so null or unparsable input returns now rather than 0,
        // unlike DateUtils.parseDateTime.
        Date date = new Date();

        if(dateStr != null){
            try {
                // Locale.CHINA fixes the locale, but the time zone is still the device default.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date.getTime();
    }
}
