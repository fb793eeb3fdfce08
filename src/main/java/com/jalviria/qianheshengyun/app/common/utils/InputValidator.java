/*
 * Validates user input. It checks phone and ID number formats with anchored patterns, checks free
 * text against a whitelist of character kinds, and checks passwords against the printable ASCII
 * range.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.util.regex.Pattern;

/**
 * 用户输入的校验
 */
public class InputValidator {

	/**
	 * 11位手机号码，以1开头
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/**
	 * 身份证号：15位数字，或17位数字加一位数字或X
	 */
	private static final Pattern ID_NUMBER = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	/**
	 * 除文字、数字、空白和"-#()（）"以外的字符都算特殊字符
	 */
	private static final String ALLOWED_SYMBOLS = "-#()（）";

	/**
	 * 姓名、地址、发票抬头等：不含特殊字符时返回true
	 */
	public static boolean isValid(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Letters of any script pass, so Chinese text is accepted. Full-width parentheses are
			// listed separately because they are neither letters nor digits. An empty string
			// returns true, and null throws.
			if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && ALLOWED_SYMBOLS.indexOf(c) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 密码等：含有可打印ASCII字符（0x20-0x7E）以外的字符时返回true
	 */
	public static boolean containsInvalidChars(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Example: "abc1" returns false, while a tab (0x09) or any Chinese character falls
			// outside the range and returns true. An empty string returns false.
			if (c < 0x20 || c > 0x7E) {
				return true;
			}
		}
		return false;
	}

	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isValidIdNumber(String idNumber) {
		return idNumber != null && ID_NUMBER.matcher(idNumber).matches();
	}
}
