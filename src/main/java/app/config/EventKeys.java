/*
 * String keys for event payloads and server replies, plus a set of event codes held as strings.
 * PostTask reads RESULT_CODE, RESULT_MESSAGE and PERIOD_KEY out of each JSON reply. Those names
 * must match the reply exactly, including the camel case of resultCode and resultMessage, or
 * parsing fails.
 */
package app.config;

public class EventKeys {

	public static final String PAGE_END = "pageend";

	public static final String CRASH = "crash";

	public static final String FROM_PAGE = "frompage";

	public static final String FROM_EVENT = "fromevent";

	public static final String FROM_PARENT = "fromparent";

	public static final String EVENT_START = "eventstart";

	public static final String EVENT_END = "eventend";

	/**
	 * Every key above this line is a lowercase literal that is final and constant.
	 */
	public static final String CURRENT_TIME = "currenttime";
	// 返回code
	public static final String RESULT_CODE = "resultCode";
	// 返回message
	public static final String RESULT_MESSAGE = "resultMessage";
	// 自定义事件
	public static final String CUSTOM_EVENT = "customevent";
	// 页面开始
	public static final String PAGE_START = "pagestart";
	// 事件类型
	public static final String EVENT_TYPE = "eventtype";
	// 事件参数
	public static final String EVENT_PARAMS = "eventparams";
	// 自定义参数
	public static final String CUSTOM_PARAMS = "customparams";
	// 事件列表
	public static final String EVENT_LIST = "eventlist";
	/**
	 * Unlike the keys, the event codes are public but not final, so any caller can reassign them.
	 * Each code is the decimal text of its suffix, for example EVENT_CODE_100 is "100".
	 */
	public static String EVENT_CODE_1 = "1";
	public static String EVENT_CODE_2 = "2";
	public static String EVENT_CODE_3 = "3";
	public static String EVENT_CODE_4 = "4";
	public static String EVENT_CODE_5 = "5";
	public static String EVENT_CODE_6 = "6";
	public static String EVENT_CODE_7 = "7";
	public static String EVENT_CODE_8 = "8";
	public static String EVENT_CODE_9 = "9";
	public static String EVENT_CODE_10 = "10";
	public static String EVENT_CODE_11 = "11";
	public static String EVENT_CODE_12 = "12";
	public static String EVENT_CODE_13 = "13";
	public static String EVENT_CODE_14 = "14";
	public static String EVENT_CODE_15 = "15";
	public static String EVENT_CODE_16 = "16";
	public static String EVENT_CODE_29 = "29";
	public static String EVENT_CODE_32 = "32";
	public static String EVENT_CODE_34 = "34";
	public static String EVENT_CODE_35 = "35";
	public static String EVENT_CODE_36 = "36";
	public static String EVENT_CODE_37 = "37";
	public static String EVENT_CODE_38 = "38";
	public static String EVENT_CODE_100 = "100";
	/**
	 * Both literals are already lowercase, so toLowerCase leaves them as written. Because of the
	 * call they are set when the class loads rather than being compile-time constants. PERIOD_KEY
	 * names the reply field that PostTask copies into duretion.
	 */
	public static final String SETTING_KEY = "setting".toLowerCase();
	public static final String PERIOD_KEY = "period".toLowerCase();
}
