/*
 * Masks phone and ID numbers for display, keeping only some leading and trailing characters.
 */
package com.jalviria.qianheshengyun.app.common.utils;

/**
 * 手机号、身份证号的部分隐藏显示
 */
public class MaskUtils {

	/**
	 * 手机号保留前3位和后4位，中间显示为****；不足11位时原样返回
	 */
	public static String mask(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		// Only the length is checked. A 12-character string still gets exactly four stars: 3 + 4 +
		// 4 = 11 characters shown.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/**
	 * 身份证号保留前4位和后4位，中间每位显示为*；不超过8位时原样返回
	 */
	public static String maskIdNumber(String idNumber) {
		if (idNumber == null || idNumber.length() <= 8) {
			return idNumber;
		}
		StringBuilder sb = new StringBuilder(idNumber.substring(0, 4));
		// An 18-character ID gets 10 stars (positions 4 to 13), and a 9-character one gets 1.
		for (int i = 4; i < idNumber.length() - 4; i++) {
			sb.append('*');
		}
		return sb.append(idNumber.substring(idNumber.length() - 4)).toString();
	}
}
