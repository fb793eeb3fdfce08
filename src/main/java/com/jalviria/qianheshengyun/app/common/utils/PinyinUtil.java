package com.jalviria.qianheshengyun.app.common.utils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	public static String toPinyin(String chinese) {

		pinyinformat.PinyinFormat format = new pinyinformat.PinyinFormat(); 
        format.setToneType(pinyinformat.ToneType.PLAIN);
        format.setCaseType(pinyinformat.CaseType.LOWERCASE);
        format.setVCharType(pinyinformat.VCharType.UNICODE_U);
        char[] chars = chinese.trim().toCharArray();
        String outStr = "";
        try {
        	for (int i = 0; i < chars.length; i++) {
				if (Character.toString(chars[i]).matches("[\\u4E00-\\u9FA5]+")) {
					String[] temp = pinyin.PinyinConverter.toPinyinArray(chars[i], format);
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
