/*
 * Read-only recommended item: product code, name, main picture, market and product prices, and
 * flagTheSea, all as strings. Field names mix camel and underscore forms, so getter styles differ,
 * as in getMainpic_url versus getProductPrice.
 */
package com.jalviria.qianheshengyun.app.entity.home;

import java.io.Serializable;

/**
 * 首页"猜你喜欢"商品.
 */
public class HomePageMaybeLoveEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String flagTheSea;
	private String mainpic_url;
	private String market_price;
	private String procuctCode;
	private String productNameString;
	private String productPrice;

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getMainpic_url() {
		return mainpic_url;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getProcuctCode() {
		return procuctCode;
	}

	public String getProductNameString() {
		return productNameString;
	}

	public String getProductPrice() {
		return productPrice;
	}
}
