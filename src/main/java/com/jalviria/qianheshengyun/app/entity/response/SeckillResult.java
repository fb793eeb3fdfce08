/*
 * Flash-sale state for a product: button control and text, buy status, promotion events, a
 * limitSecond value, prices as strings and the SKU list.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.PlusModelSkuInfo;

import java.util.List;

public class SeckillResult extends BaseResponse {
	/**
	 * The int fields buttonControl, buyStatus and limitSecond read 0 when never filled, so 0
	 * cannot be told apart from a missing value.
	 */
	private int buttonControl;
	private String buttonText;
	private int buyStatus;
	private List<ProductActivity> events;
	private int limitSecond;
	private String marketPrice;
	private String sellPrice;
	private List<PlusModelSkuInfo> skus;

	public int getButtonControl() {
		return buttonControl;
	}

	public String getButtonText() {
		return buttonText;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public List<ProductActivity> getEvents() {
		return events;
	}

	public int getLimitSecond() {
		return limitSecond;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public List<PlusModelSkuInfo> getSkus() {
		return skus;
	}
}
