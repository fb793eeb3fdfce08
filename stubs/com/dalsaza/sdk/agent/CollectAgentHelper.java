// Stand-in for com.dalsaza.sdk.agent.CollectAgentHelper (the vendor's data-collection SDK, not
// available): sends nothing; it only records the page and event calls in memory.
package com.dalsaza.sdk.agent;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectAgentHelper {

	private static CollectAgentHelper instance;

	private final List<String> recordedCalls = new ArrayList<String>();

	private CollectAgentHelper() {
	}

	public static synchronized CollectAgentHelper instance() {
		if (instance == null) {
			instance = new CollectAgentHelper();
		}
		return instance;
	}

	/** Nothing is collected for a server here, so the app id and key are not needed. */
	public void init(Context context, String appId, String key) {
	}

	public void setDebugModel(boolean debug) {
	}

	/** Selects the collection server; nothing is sent here. */
	public void setSendUrl(int server) {
	}

	public synchronized void addDeviceAppEnd(String key, String value) {
		recordedCalls.add("addDeviceAppEnd " + key + "=" + value);
	}

	public synchronized void postEvent(String eventId) {
		recordedCalls.add("postEvent " + eventId);
	}

	public synchronized void postEvent(String eventId, Map<String, String> values) {
		recordedCalls.add("postEvent " + eventId + " " + values);
	}

	public synchronized void onResume(Activity activity, String pageId) {
		recordedCalls.add("onResume " + pageId);
	}

	public synchronized void onPause(Activity activity, String pageId) {
		recordedCalls.add("onPause " + pageId);
	}

	/** Nothing runs in the background here, so there is nothing to stop. */
	public void destory() {
	}

	/** The calls recorded so far, oldest first, e.g. "postEvent 1036" or "onResume 1051". */
	public synchronized List<String> getRecordedCalls() {
		return new ArrayList<String>(recordedCalls);
	}
}
