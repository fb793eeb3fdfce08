/*
 * Immutable pair of a product code and a start time. Both are fixed by the constructor and exposed
 * read-only.
 */
package com.jalviria.qianheshengyun.app.entity.alarm;

/**
 * 传给网页的闹钟：商品编码与开始时间。JsonBeanUtils 只写出有 getter 的字段。
 */
public class AlarmJsEntity {
	private String productCode;
	private String startTime;

	public AlarmJsEntity(String productCode, String startTime) {
		this.productCode = productCode;
		this.startTime = startTime;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getStartTime() {
		return startTime;
	}
}
