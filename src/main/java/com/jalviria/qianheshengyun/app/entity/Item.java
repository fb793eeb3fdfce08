package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/**
 * 搜索结果中的商品.
 */
public class Item {
	private String currentPrice;
	private String flagTheSea;
	private String imgUrl;
	private String originalPrice;
	private String productCode;
	private String productName;
	private String productNumber;
	private String stockNum;
	private List<String> activityList;
	private List<String> tagList;

	public String getCurrentPrice() {
		return currentPrice;
	}

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNumber() {
		return productNumber;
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
}
