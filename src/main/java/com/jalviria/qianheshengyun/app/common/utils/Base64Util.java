/*
 * Wraps Android Base64 so encoded strings come out on one line with no line breaks.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.util.Base64;

/**
 * Base64编码
 */
public class Base64Util {

	/**
	 * 编码为不换行的Base64字符串
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
