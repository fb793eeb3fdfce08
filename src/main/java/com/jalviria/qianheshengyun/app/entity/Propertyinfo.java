package com.jalviria.qianheshengyun.app.entity;

public class Propertyinfo {
	private String propertyValue;
	private String propertykey;

	public String getPropertyValue() {
		return propertyValue;
	}

	public String getPropertykey() {
		return propertykey;
	}
}
