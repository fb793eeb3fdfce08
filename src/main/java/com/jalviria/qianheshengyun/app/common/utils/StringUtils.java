/*
 * Chinese-to-pinyin helpers built on pinyin4j, plus money formatting and a password format check.
 * toPinyin gives full lowercase pinyin without tones, writing ü as v. getFirstLetter and
 * getPinyinInitials give uppercase initials. Characters with no pinyin reading pass through
 * unchanged.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringUtils {

	//汉字转拼音全拼，英文字符不变：帅
	public static String toPinyin(String src) {
		char[] chars = src.toCharArray();
		String[] pinyins = new String[chars.length];
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		
		StringBuilder pinyin = new StringBuilder();
		
		try {
			
			for (char c : chars) {
				// Only characters from U+4E00 to U+9FA5 are looked up. When a character has
				// several readings, the first one returned is used.
				if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
					pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
					pinyin.append(pinyins[0]);
				} else
					pinyin.append(Character.toString(c));

			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return pinyin.toString();
	}

	//汉字转拼音首字母：s
	public static String getFirstLetter(String src) {
		String convert = "";
		// An empty string throws, because charAt(0) is read without a length check. Only the first
		// character is converted.
		char word = src.charAt(0);
		String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
		if (pinyinArray != null)
			convert += pinyinArray[0].charAt(0);
		else
			convert += word;

		return convert.toUpperCase();
	}
	
	//逐字取拼音首字母并转为大写
	public static String getPinyinInitials(String src) {
		String convert = "";
		for (int j = 0; j < src.length(); j++) {
			char word = src.charAt(j);
			// The lookup returns null for characters with no pinyin, such as Latin letters or
			// digits, and these are kept as they are before the final uppercasing, so "ab" becomes
			// "AB".
			String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinArray != null) 
				convert += pinyinArray[0].charAt(0);
			else
				convert += word;
		}
		return convert.toUpperCase();
	}
	
	
	public static String toUtf8(String str) {
		String result = "";
		if (!TextUtils.isEmpty(str)) {
			try {
				result = new String(str.getBytes(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				result = "";
			}
		}
		return result;
	}
	

	//	123.456代表123.46元,格式化货币
	public static String formatMoney(double money){
		
		// Formatted with the default locale, so the decimal separator follows that locale.
		return String.format("%.2f", money);
	}
	
	//判断密码格式
	public static boolean isValidPassword(String password){
		
		// The character class allows only ASCII letters and digits, 6 to 16 of them, and matches()
		// must cover the whole string. "abc123" passes, while "abc12" and "abc_123" fail.
		Pattern p = Pattern.compile("[[a-zA-Z][\\d]]{6,16}");
		Matcher m = p.matcher(password);
		return m.matches();
	}
}
