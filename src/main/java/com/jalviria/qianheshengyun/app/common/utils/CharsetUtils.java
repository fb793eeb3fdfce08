/*
 * Decodes bytes as UTF-8 and checks every char against four Unicode blocks.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.nio.charset.Charset;

/**
 * 字符编码判断
 */
public class CharsetUtils {

	/**
	 * 按UTF-8解码后，是否每个字符都是汉字或中文标点（表情等符号不是）
	 */
	public static boolean isChineseBytes(byte[] bytes) {
		String text = new String(bytes, Charset.forName("UTF-8"));
		if (text.length() == 0) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
			// Checked per UTF-16 char: an emoji is a surrogate pair and bad bytes decode to
			// U+FFFD, both outside these blocks; fullwidth Latin letters pass.
			if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
					&& block != Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
					&& block != Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
					&& block != Character.UnicodeBlock.GENERAL_PUNCTUATION) {
				return false;
			}
		}
		return true;
	}
}
