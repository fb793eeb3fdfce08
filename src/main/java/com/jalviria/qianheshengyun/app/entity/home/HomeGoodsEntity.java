/*
 * Read-only goods summary for a home-page row: name, main picture URL, sell price, discount and
 * flagTheSea. All are strings, so any parsing or formatting falls to the caller.
 */
package com.jalviria.qianheshengyun.app.entity.home;

import java.io.Serializable;

/**
 * 首页栏目中的商品.
 */
public class HomeGoodsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String discount;
	private String flagTheSea;
	private String mainpicUrl;
	private String productName;
	private String sellPrice;

	public String getDiscount() {
		return discount;
	}

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getMainpicUrl() {
		return mainpicUrl;
	}

	public String getProductName() {
		return productName;
	}

	public String getSellPrice() {
		return sellPrice;
	}
}
