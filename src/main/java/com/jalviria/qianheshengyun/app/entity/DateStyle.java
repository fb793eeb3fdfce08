/*
 * Fixed SimpleDateFormat pattern strings.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 日期格式，供DateUtils格式化和解析日期使用
 */
public enum DateStyle {

	/**
	 * HH is the 0-23 hour and mm minutes, MM the month; MM_DD and HH_MM carry no year.
	 */
	YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
	YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
	YYYY_MM_DD("yyyy-MM-dd"),
	MM_DD("MM-dd"),
	HH_MM("HH:mm");

	private final String value;

	DateStyle(String value) {
		this.value = value;
	}

	/**
	 * @return SimpleDateFormat使用的格式串
	 */
	public String getValue() {
		return value;
	}
}
