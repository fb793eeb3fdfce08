/*
 * Read-only search result item. Prices are doubles and productNumber an int while the stock count
 * is a string; both lists are returned as the stored objects, so callers share them.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/**
 * 搜索结果中的商品.
 */
public class Item {
	private String flagTheSea;
	private String imgUrl;
	private String productCode;
	private String productName;
	private String stockNum;
	private List<String> activityList;
	private List<String> tagList;
	/**
	 * Primitive fields read 0 and 0.0 when nothing fills them, so a zero price cannot be told
	 * apart from a missing one.
	 */
	private int productNumber;
	private double currentPrice;
	private double originalPrice;

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getStockNum() {
		return stockNum;
	}

	public List<String> getActivityList() {
		return activityList;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public int getProductNumber() {
		return productNumber;
	}

	public double getCurrentPrice() {
		return currentPrice;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}
}
