/*
 * Read-only browse-history entry: product code, name, status, main picture URL, sea flag, and
 * market and selling prices. Prices are kept as strings, so any arithmetic or comparison needs
 * them parsed first.
 */
package com.jalviria.qianheshengyun.app.entity;

public class GetBrowseHistory {
	private String flagTheSea;
	private String mainpicUrl;
	private String marketPrice;
	private String productCode;
	private String productName;
	private String productStatus;
	private String sellPrice;

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getMainpicUrl() {
		return mainpicUrl;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public String getSellPrice() {
		return sellPrice;
	}
}
