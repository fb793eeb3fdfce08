/*
 * Holds two strings, speci_value and speci_num, each null until set, and speci_num is kept as text
 * rather than as a number.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 规格实体
 */
public class Speci {
	private String speci_value;
	private String speci_num;
	public String getSpeci_num() {
		return speci_num;
	}
	public void setSpeci_num(String speci_num) {
		this.speci_num = speci_num;
	}
	public String getSpeci_value() {
		return speci_value;
	}
	public void setSpeci_value(String speci_value) {
		this.speci_value = speci_value;
	}
	
}
