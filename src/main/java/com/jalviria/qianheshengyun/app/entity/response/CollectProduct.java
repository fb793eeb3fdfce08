/*
 * Holds one collected product's details as strings with getters only; nothing here assigns the
 * fields, so each stays null until filled from outside. Prices are strings too, so any arithmetic
 * on them needs parsing first.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.io.Serializable;

public class CollectProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	private String flagTheSea;
	private String marketPrice;
	private String picture;
	private String productCode;
	private String productName;
	private String productStatus;
	private String sellPrice;

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getPicture() {
		return picture;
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
