/*
 * Pulls out the text between "resultStatus={" and the last "}" of its semicolon-separated segment.
 */
package com.jalviria.qianheshengyun.app.common.utils;

/**
 * 解析支付宝同步返回的结果串：resultStatus={9000};memo={...};result={...}
 */
public class PayResultParser {

	private String resultCode = "";

	public PayResultParser(String payInfo) {
		if (payInfo == null) {
			return;
		}
		String prefix = "resultStatus={";
		for (String item : payInfo.split(";")) {
			if (item.startsWith(prefix)) {
				// Example: "resultStatus={9000};memo={}" yields 9000. If several segments match,
				// the last one wins; if none matches, resultCode stays "".
				resultCode = item.substring(prefix.length(), item.lastIndexOf("}"));
			}
		}
	}

	/**
	 * 结果码，如9000支付成功、6001用户取消
	 */
	public String getResultCode() {
		return resultCode;
	}
}
