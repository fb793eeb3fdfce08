/*
 * Holds one search hot word, readable but with no setter.
 */
package com.jalviria.qianheshengyun.app.entity;

public class HotWord {
	private String hotWord;

	public String getHotWord() {
		return hotWord;
	}
}
