/*
 * Orders Strings by their pinyin spelling, so Chinese and Latin text sort together; a non-String
 * element throws ClassCastException.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.util.Comparator;

public class PinyinComparator implements Comparator{

	@Override
	public int compare(Object arg0, Object arg1) {
		return PinyinUtil.toPinyin((String) arg0).compareTo(PinyinUtil.toPinyin((String) arg1));
	}

}
