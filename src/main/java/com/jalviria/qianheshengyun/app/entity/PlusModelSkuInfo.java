/*
 * Read-only data for one SKU: item and SKU codes, the sell price as a string, an int buy status,
 * and three long quantity limits named limitStock, maxBuy and limitBuy.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 秒杀商品的一个 SKU.
 */
public class PlusModelSkuInfo {
	private int buyStatus;
	private String itemCode;
	private String sellPrice;
	private String skuCode;
	private long limitStock;
	private long maxBuy;
	private long limitBuy;

	public int getBuyStatus() {
		return buyStatus;
	}

	public String getItemCode() {
		return itemCode;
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

	public long getMaxBuy() {
		return maxBuy;
	}

	public long getLimitBuy() {
		return limitBuy;
	}
}
