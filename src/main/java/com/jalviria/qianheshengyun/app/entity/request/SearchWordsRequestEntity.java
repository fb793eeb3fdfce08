/*
 * Word suggestion request: a keyword, a baseValue string and an int count, all set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class SearchWordsRequestEntity {
	private String baseValue;
	private String keyword;
	private int num;

	public void setBaseValue(String baseValue) {
		this.baseValue = baseValue;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
