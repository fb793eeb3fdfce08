/*
 * Shows or hides a flag view depending on whether a value equals the expected one.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.view.View;

/**
 * 跨境购（海外）标签的显示
 */
public class FlagSeaHelper {

	/**
	 * flag与showValue相同时显示标签，否则隐藏
	 */
	public static void showFlag(View flagView, String flag, String showValue) {
		// A null flag hides the view, but showValue itself must not be null.
		flagView.setVisibility(showValue.equals(flag) ? View.VISIBLE : View.GONE);
	}
}
