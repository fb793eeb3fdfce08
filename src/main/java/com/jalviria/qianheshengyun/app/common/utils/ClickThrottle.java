/*
 * Debounces clicks app-wide through one shared timestamp.
 */
package com.jalviria.qianheshengyun.app.common.utils;

/**
 * 防止连续快速点击
 */
public class ClickThrottle {

	private static long lastClickTime;

	/**
	 * 距上次点击不足500毫秒时返回true
	 */
	public static boolean isRapidClick() {
		return isClickWithin(500);
	}

	/**
	 * 距上次点击不足1500毫秒时返回true，用于提交订单等较慢的操作
	 */
	public static boolean isRapidClickLong() {
		return isClickWithin(1500);
	}

	private static synchronized boolean isClickWithin(long interval) {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < interval) {
			return true;
		}
		// Only accepted clicks move the timestamp: clicks at 0, 300 and 600 ms give false, true,
		// false for the 500 ms check.
		lastClickTime = now;
		return false;
	}
}
