/*
 * Holds one product's name, code, main picture URL, price and market price, all as strings, with
 * plain accessors and no checks.
 */
package com.jalviria.qianheshengyun.app.entity;

public class ProductMinatoSingle {
	private String productNameString;
	private String procuctCode;
	/**
	 * The price and the market price are both unparsed strings, so comparing or adding them needs
	 * parsing by the caller.
	 */
	private String productPrice;
	private String mainpic_url;
	private String market_price;
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getMainpic_url() {
		return mainpic_url;
	}
	public void setMainpic_url(String mainpic_url) {
		this.mainpic_url = mainpic_url;
	}
	public String getProductNameString() {
		return productNameString;
	}
	public void setProductNameString(String productNameString) {
		this.productNameString = productNameString;
	}
	public String getProcuctCode() {
		return procuctCode;
	}
	public void setProcuctCode(String procuctCode) {
		this.procuctCode = procuctCode;
	}
	public String getProductPrice() {
		return productPrice;
	}
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}
	
}
