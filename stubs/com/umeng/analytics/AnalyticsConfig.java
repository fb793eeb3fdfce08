// Stand-in for com.umeng.analytics.AnalyticsConfig (Umeng analytics SDK, not available):
// nothing is reported anywhere, so the app key and channel are not needed.
package com.umeng.analytics;

/**
 * Both setters discard their value.
 */
public class AnalyticsConfig {

	private AnalyticsConfig() {
	}

	public static void setAppkey(String appkey) {
	}

	public static void setChannel(String channel) {
	}
}
