/*
 * Wraps one string in a field that shares the class name, and toString returns that field, so it
 * returns null until set.
 */
package com.jalviria.qianheshengyun.app.entity;

public class YC_Sales_Content {

	private String YC_Sales_Content;

	public String getYC_Sales_Content() {
		return YC_Sales_Content;
	}

	public void setYC_Sales_Content(String yC_Sales_Content) {
		YC_Sales_Content = yC_Sales_Content;
	}

	@Override
	public String toString() {
		return YC_Sales_Content;
	}

}
