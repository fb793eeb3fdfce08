package com.jalviria.qianheshengyun.app.entity.request;

public class SearchWordsRequestEntity {
	private String baseValue;
	private int num;

	public void setBaseValue(String baseValue) {
		this.baseValue = baseValue;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
