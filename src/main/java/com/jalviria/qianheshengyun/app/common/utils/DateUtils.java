/*
 * Date helpers built on SimpleDateFormat and Calendar in the default time zone. Strings go through
 * parseDate, which tries the styles in PARSE_STYLES strictly, and the formatting, comparison and
 * arithmetic methods build on it. The millisecond helpers at the end use their own patterns and
 * return 0 on failure. A new formatter is made per call, so the static methods can be called from
 * any thread.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.text.TextUtils;

import app.utils.Logger;

import com.jalviria.qianheshengyun.app.entity.DateStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @ClassName: DateUtils
 * @Description: 日期的格式化、解析与计算
 * 
 */
public class DateUtils {

	/**
	 * 星期，getChineseAliasName()返回"周一"这样的中文简称
	 */
	public enum Week {
		/**
		 * The order matches Calendar.DAY_OF_WEEK, starting at SUNDAY, and getWeekday depends on
		 * it.
		 */
		SUNDAY("周日"), MONDAY("周一"), TUESDAY("周二"), WEDNESDAY("周三"),
		THURSDAY("周四"), FRIDAY("周五"), SATURDAY("周六");

		private final String chineseAliasName;

		Week(String chineseAliasName) {
			this.chineseAliasName = chineseAliasName;
		}

		public String getChineseAliasName() {
			return chineseAliasName;
		}
	}

	/**
	 * Tried in this order when a date string is parsed, so a string with seconds, with minutes only
	 * or with the day only are all accepted.
	 */
	private static final DateStyle[] PARSE_STYLES = { DateStyle.YYYY_MM_DD_HH_MM_SS,
			DateStyle.YYYY_MM_DD_HH_MM, DateStyle.YYYY_MM_DD };

	/**
	 * 按指定格式格式化日期，date为null时返回null
	 */
	public static String formatDate(Date date, DateStyle style) {
		if (date == null) {
			return null;
		}
		// Locale.CHINA keeps the output independent of the device language.
		return new SimpleDateFormat(style.getValue(), Locale.CHINA).format(date);
	}

	/**
	 * 把日期字符串转成指定格式，无法解析时返回null
	 */
	public static String formatDate(String date, DateStyle style) {
		return formatDate(parseDate(date), style);
	}

	/**
	 * 格式化为yyyy-MM-dd HH:mm，与闹钟本地开始时间的格式一致
	 */
	public static String formatDateTime(Date date) {
		return formatDate(date, DateStyle.YYYY_MM_DD_HH_MM);
	}

	/**
	 * 格式化为yyyy-MM-dd
	 */
	public static String toDateString(Date date) {
		return formatDate(date, DateStyle.YYYY_MM_DD);
	}

	/**
	 * 解析yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm或yyyy-MM-dd格式的字符串，都不符合时返回null
	 */
	public static Date parseDate(String date) {
		if (date == null) {
			return null;
		}
		// Longer styles come first because parse(String) ignores text after its pattern ends, so a
		// day-only style tried first would drop the time.
		for (DateStyle style : PARSE_STYLES) {
			SimpleDateFormat format = new SimpleDateFormat(style.getValue(), Locale.CHINA);
			// Strict parsing rejects out-of-range values such as month 13 instead of rolling them
			// over.
			format.setLenient(false);
			try {
				return format.parse(date);
			} catch (ParseException e) {
				// try the next style
			}
		}
		return null;
	}

	/**
	 * @return 字符串能否解析为日期
	 */
	public static boolean isValidDate(String date) {
		return parseDate(date) != null;
	}

	/**
	 * 两个时间字符串相差的分钟数，first晚于second时为正；有一个无法解析时按字符串比较，返回-1、0、1
	 */
	public static int compareDateTime(String first, String second) {
		Date d1 = parseDate(first);
		Date d2 = parseDate(second);
		if (d1 == null || d2 == null) {
			// String.valueOf turns null into "null", so the fallback never throws.
			return Integer.signum(String.valueOf(first).compareTo(String.valueOf(second)));
		}
		// Integer division truncates toward zero: 90 seconds apart gives 1, and -90 seconds gives
		// -1.
		return (int) ((d1.getTime() - d2.getTime()) / 60000);
	}

	/**
	 * 只比较年月日：前者早于、等于、晚于后者分别返回-1、0、1
	 */
	public static int compareDate(Date first, Date second) {
		return Integer.signum(toDateString(first).compareTo(toDateString(second)));
	}

	/**
	 * 两个yyyy-MM-dd日期相差的天数，first晚于second时为正；无法解析时返回0
	 */
	public static int daysBetween(String first, String second) {
		Date d1 = parseDate(first);
		Date d2 = parseDate(second);
		if (d1 == null || d2 == null) {
			return 0;
		}
		// Both dates are moved to local midnight so only the calendar days count; e.g. 23:00 and
		// 01:00 the next morning are one day apart.
		Calendar c1 = dayStart(d1);
		Calendar c2 = dayStart(d2);
		// Rounded, so a daylight-saving hour does not lose a day.
		return (int) Math.round((c1.getTimeInMillis() - c2.getTimeInMillis()) / (24d * 3600 * 1000));
	}

	/**
	 * 日期加减天数
	 */
	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add rolls over months and years, so adding 1 to the last day of a month gives
		// the first of the next.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * 时间字符串加减分钟数，无法解析时返回null
	 */
	public static Date shiftMinutes(String time, int minutes) {
		Date date = parseDate(time);
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MINUTE, minutes);
		return calendar.getTime();
	}

	/**
	 * @return 日期是星期几
	 */
	public static Week getWeekday(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; Monday is 2, giving index 1,
		// MONDAY.
		return Week.values()[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
	}

	/**
	 * 把服务器时间下的开始时间换算成本机时间：本机当前时间加上开始时间与服务器时间之差，格式yyyy-MM-dd HH:mm
	 */
	public static String toLocalStartTime(String systemTime, String startTime) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD_HH_MM_SS.getValue(), Locale.CHINA);
		// Throws ParseException if either string lacks seconds; e.g. a start 30 minutes after the
		// server time gives the local time now plus 30 minutes.
		long offset = format.parse(startTime).getTime() - format.parse(systemTime).getTime();
		return formatDateTime(new Date(System.currentTimeMillis() + offset));
	}

	private static Calendar dayStart(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// HOUR_OF_DAY, not HOUR, so afternoon times also go to midnight.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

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
		// format receives a Long here and treats it as milliseconds since the epoch.
		return simpleDateFormat.format(currentTime);
	}
}
