package com.jalviria.qianheshengyun.app.common.utils;

/**
 * 解析支付宝同步返回的结果串：resultStatus={9000};memo={...};result={...}
 */
public class PayResultParser {

	private String resultCode = "";
	private String memo = "";
	private String result = "";

	public PayResultParser(String payInfo) {
		if (payInfo == null) {
			return;
		}
		for (String item : payInfo.split(";")) {
			if (item.startsWith("resultStatus")) {
				resultCode = valueOf(item, "resultStatus");
			} else if (item.startsWith("memo")) {
				memo = valueOf(item, "memo");
			} else if (item.startsWith("result")) {
				result = valueOf(item, "result");
			}
		}
	}

	private static String valueOf(String item, String key) {
		String prefix = key + "={";
		return item.substring(item.indexOf(prefix) + prefix.length(), item.lastIndexOf("}"));
	}

	/**
	 * 结果码，如9000支付成功、6001用户取消
	 */
	public String getResultCode() {
		return resultCode;
	}
}
