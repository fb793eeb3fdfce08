/*
 * Read-only, serializable key and value of one spec or style pair, listed by both order goods
 * classes.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 订单商品的规格与款式.
 */
public class OrderGoodsProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	private String standardAndStyleKey;
	private String standardAndStyleValue;

	public String getStandardAndStyleKey() {
		return standardAndStyleKey;
	}

	public String getStandardAndStyleValue() {
		return standardAndStyleValue;
	}
}
