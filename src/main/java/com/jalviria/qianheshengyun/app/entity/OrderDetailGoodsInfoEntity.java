/*
 * Read-only goods line in an order detail: product code and name, picture, price and number as
 * strings, sea and customs flags, promotion text and type, gift lines and spec pairs.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/**
 * 订单详情中的商品.
 */
public class OrderDetailGoodsInfoEntity {
	/**
	 * Unlike OrderGoodsInfoEntity this class is not Serializable, though the gift and spec entries
	 * it lists are; both lists are returned as stored.
	 */
	private List<OrderDetailGiftEntity> detailsList;
	private String flagTheSea;
	private String mainpicUrl;
	private String noPassCustom;
	private String number;
	private String price;
	private String productCode;
	private String productName;
	private String promotionDescribe;
	private String promotionType;
	private List<OrderGoodsProperty> standardAndStyleList;

	public List<OrderDetailGiftEntity> getDetailsList() {
		return detailsList;
	}

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public String getMainpicUrl() {
		return mainpicUrl;
	}

	public String getNoPassCustom() {
		return noPassCustom;
	}

	public String getNumber() {
		return number;
	}

	public String getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductName() {
		return productName;
	}

	public String getPromotionDescribe() {
		return promotionDescribe;
	}

	public String getPromotionType() {
		return promotionType;
	}

	public List<OrderGoodsProperty> getStandardAndStyleList() {
		return standardAndStyleList;
	}
}
