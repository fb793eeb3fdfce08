package com.jalviria.qianheshengyun.app.entity;

/**
 * 秒杀商品的一个 SKU.
 */
public class PlusModelSkuInfo {
	private int buyStatus;
	private String itemCode;
	private String limitBuy;
	private int maxBuy;
	private String sellPrice;
	private String skuCode;
	private long limitStock;

	public int getBuyStatus() {
		return buyStatus;
	}

	public String getItemCode() {
		return itemCode;
	}

	public String getLimitBuy() {
		return limitBuy;
	}

	public int getMaxBuy() {
		return maxBuy;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public long getLimitStock() {
		return limitStock;
	}
}
