/*
 * Read-only, Java-serializable goods line of an order with snake_case names: product and SKU
 * codes, name, picture, count, selling price, sea and customs flags, and spec pairs; counts and
 * prices are strings.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中的商品.
 */
public class OrderGoodsInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String flagTheSea;
	private String mainpic_url;
	private String noPassCustom;
	private String product_code;
	private String product_name;
	private String product_number;
	private String sell_price;
	private String sku_code;
	/**
	 * Serializing the entity writes this list too, which works only if the list object is
	 * serializable; its OrderGoodsProperty entries are.
	 */
	private List<OrderGoodsProperty> standardAndStyleList;

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getMainpic_url() {
		return mainpic_url;
	}

	public String getNoPassCustom() {
		return noPassCustom;
	}

	public String getProduct_code() {
		return product_code;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getProduct_number() {
		return product_number;
	}

	public String getSell_price() {
		return sell_price;
	}

	public String getSku_code() {
		return sku_code;
	}

	public List<OrderGoodsProperty> getStandardAndStyleList() {
		return standardAndStyleList;
	}
}
