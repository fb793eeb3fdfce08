/*
 * Converts text to lowercase pinyin without tone marks, for comparison and sorting.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	/**
	 * Trims the input, then replaces each character from U+4E00 to U+9FA5 with its first listed
	 * reading and keeps every other character, so "中国 a" gives "zhongguo a". Characters with
	 * several readings always take the first. A null input throws, and a format exception stops
	 * the loop and returns the text built so far.
	 */
	public static String toPinyin(String chinese) {

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat(); 
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // WITH_U_UNICODE writes ü as that character, which sorts after every ASCII letter rather
        // than with u.
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        char[] chars = chinese.trim().toCharArray();
        String outStr = "";
        try {
        	for (int i = 0; i < chars.length; i++) {
				if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
	                outStr +=temp[0];
	            }else {
	            	outStr += Character.toString(chars[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
        return outStr;
	}
}
