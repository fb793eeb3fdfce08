/*
 * Converts dp and sp values to pixels using the display density and font scale of the given
 * context, rounding to the nearest pixel.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;

/**
 * @ClassName: DensityUtils
 * @Description: dp、sp与px的单位换算
 * 
 */
public class DensityUtils {

	/**
	 * 根据手机的分辨率把dp转成px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results: 3dp at density 1.5 gives 4.5 + 0.5
		// = 5.0, which becomes 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的字体缩放把sp转成px，四舍五入
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
