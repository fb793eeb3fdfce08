/*
 * Formats numeric strings to a fixed number of decimals, returning the input unchanged, null
 * included, when it does not parse or the count is negative.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.text.DecimalFormat;

public class NumberFormatUtil {
	
	public static String formatDecimal(String s, int decimal) {
		double v;
		try {
			v = Double.parseDouble(s);
			if (decimal < 0)
				return s;
		} catch (Exception e) {
			return s;
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append("0");
		// Builds the pattern "0" for 0 decimals and "0.00" for 2, so ("7", 2) gives "7.00" and
		// ("3.14159", 2) gives "3.14"; the decimal separator follows the default locale.
		for (int i = 0; i < decimal; i++)
			if (i == 0)
				buffer.append(".0");
			else
				buffer.append("0");
		return new DecimalFormat(buffer.toString()).format(v);
	}
	
	public static String formatTwoDecimal(String s) {
		return formatDecimal(s, 2);
	}
	
}
