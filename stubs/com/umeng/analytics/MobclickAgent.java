// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, not available): sends
// nothing; it only records the page and event calls in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The list grows for the life of the process and is never cleared. getRecordedCalls, which the SDK
 * does not have, returns a copy.
 */
public class MobclickAgent {

	private static final List<String> recordedCalls = new ArrayList<String>();

	private MobclickAgent() {
	}

	/** Pages are tracked with onPageStart/onPageEnd either way here. */
	public static void openActivityDurationTrack(boolean enable) {
	}

	/** There is no online configuration to fetch. */
	public static void updateOnlineConfig(Context context) {
	}

	public static synchronized void onPageStart(String pageName) {
		recordedCalls.add("onPageStart " + pageName);
	}

	public static synchronized void onPageEnd(String pageName) {
		recordedCalls.add("onPageEnd " + pageName);
	}

	public static synchronized void onResume(Context context) {
		recordedCalls.add("onResume " + context.getClass().getSimpleName());
	}

	public static synchronized void onPause(Context context) {
		recordedCalls.add("onPause " + context.getClass().getSimpleName());
	}

	public static synchronized void onEvent(Context context, String eventId) {
		recordedCalls.add("onEvent " + eventId);
	}

	public static synchronized void onEventEnd(Context context, String eventId) {
		recordedCalls.add("onEventEnd " + eventId);
	}

	public static synchronized void onEvent(Context context, String eventId, Map<String, String> values) {
		recordedCalls.add("onEvent " + eventId + " " + values);
	}

	/** The calls recorded so far, oldest first, e.g. "onEvent 1036" or "onPageStart 1051". */
	public static synchronized List<String> getRecordedCalls() {
		return new ArrayList<String>(recordedCalls);
	}
}
