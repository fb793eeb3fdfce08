/*
 * Helpers for the event sender: params maps stamped with the current time and, optionally, an
 * event code; a SharedPreferences send lock; and Base64 encoding of custom params.
 * saveLastSendTime with a time marks a send in progress, 0 clears the mark, and canSend reads it.
 */
package analytics;

import android.content.Context;
import android.util.Base64;

import app.config.EventKeys;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 事件发送辅助：事件参数的创建、自定义参数的编码和发送间隔的记录
 */
class Base64Util {

	private static final String PREFS_NAME = "event_tracker";
	private static final String KEY_LAST_SEND_TIME = "lastSendTime";

	/**
	 * A send whose result has not come back within this time no longer blocks the next one.
	 */
	private static final long SEND_TIMEOUT = 60 * 1000;

	/**
	 * 创建带当前时间的事件参数
	 */
	static HashMap<String, Object> createParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(EventKeys.CURRENT_TIME, System.currentTimeMillis());
		return params;
	}

	/**
	 * 创建带当前时间和事件编码的事件参数
	 */
	static HashMap<String, Object> createParams(String eventCode) {
		HashMap<String, Object> params = createParams();
		params.put(EventKeys.CUSTOM_EVENT, eventCode);
		return params;
	}

	/**
	 * 没有正在进行的发送（或上次发送已超时）时才允许发送
	 */
	static boolean canSend(Context context) {
		long last = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_LAST_SEND_TIME, 0L);
		// Example: a send marked at 1,000 ms blocks until the clock passes 61,000 ms. At 50,000 ms
		// the gap is 49,000, so canSend returns false.
		return last == 0L || System.currentTimeMillis() - last > SEND_TIMEOUT;
	}

	/**
	 * 记录发送时间，0表示没有正在进行的发送
	 */
	static void saveLastSendTime(Context context, long time) {
		// commit writes synchronously, so a canSend right after this call sees the new time.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_SEND_TIME, time).commit();
	}

	/**
	 * 把自定义参数编码为Base64的JSON串，没有自定义参数时返回null
	 */
	static String encodeCustomParams(HashMap<String, Object> customParams) {
		if (customParams == null || customParams.isEmpty()) {
			return null;
		}
		// getBytes uses the platform default charset, and NO_WRAP keeps the Base64 text on one
		// line.
		byte[] json = new JSONObject(customParams).toString().getBytes();
		return Base64.encodeToString(json, Base64.NO_WRAP);
	}
}
