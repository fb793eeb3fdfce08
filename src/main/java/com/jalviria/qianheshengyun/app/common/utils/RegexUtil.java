/*
 * Checks hex colour strings and strips whitespace using regular expressions.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {
	
	public static boolean isHexColor(String str) {
		// Accepts "#" followed by exactly 6 or 8 hex digits in either case, such as #ff8800 or
		// #80FF8800; a null string throws.
		Pattern pattern6 = Pattern.compile("^#[0-9a-fA-F]{6}$");
		Pattern pattern8 = Pattern.compile("^#[0-9a-fA-F]{8}$");
		Matcher matcher6 = pattern6.matcher(str);
		Matcher matcher8 = pattern8.matcher(str);
		return (matcher6.matches() || matcher8.matches());
	}
	
	public static String removeWhitespace(String str) {
		// \s already covers tab, CR and LF, and its empty matches remove nothing, so "a b\tc"
		// becomes "abc".
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}
	
}
