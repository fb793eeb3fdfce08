package com.jalviria.qianheshengyun.app.entity;

public class CommonProblem {
	private String content;
	private String title;

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}
}
