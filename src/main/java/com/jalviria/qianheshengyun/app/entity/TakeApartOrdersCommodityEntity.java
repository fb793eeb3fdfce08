/*
 * Describes one product line of a split order: picture link, promotion text and type, price, name,
 * code, quantity, a noPassCustom value, a list of OrderDetailGiftEntity entries and a list of
 * OrderGoodsProperty entries. Every instance field is a string or a list, and values are only
 * stored and returned, with no parsing or checks. It implements Serializable, so writing an
 * instance with Java serialization also writes both lists and their elements.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 拆单页面查询订单详情返回的商品列表  
 */
public class TakeApartOrdersCommodityEntity implements Serializable {
	/**
	 * Java serialization checks this number when reading an instance back, so changing it makes
	 * instances written earlier fail to load.
	 */
	private static final long serialVersionUID = 1111275136140271655L;
	
	private String mainpicUrlKJT ;
	private String promotionDescribeKJT;
	private String priceKJT;
	private String productNameKJT;
	private String productCodeKJT;
	/**
	 * The codes are held as a string, and nothing here checks that the value is one of them.
	 */
	private String promotionTypeKJT ;  //0->单品，1->Hot，2->活动
	private List<OrderDetailGiftEntity> detailsListKJT ;
	private String numberKJT;
	private String noPassCustom;
	private List<OrderGoodsProperty> standardAndStyleList; 

	public String getNoPassCustom() {
		return noPassCustom;
	}
	public void setNoPassCustom(String noPassCustom) {
		this.noPassCustom = noPassCustom;
	}
	public String getNumberKJT() {
		return numberKJT;
	}
	public void setNumberKJT(String numberKJT) {
		this.numberKJT = numberKJT;
	}
	public String getMainpicUrlKJT() {
		return mainpicUrlKJT;
	}
	public void setMainpicUrlKJT(String mainpicUrlKJT) {
		this.mainpicUrlKJT = mainpicUrlKJT;
	}
	public String getPromotionDescribeKJT() {
		return promotionDescribeKJT;
	}
	public void setPromotionDescribeKJT(String promotionDescribeKJT) {
		this.promotionDescribeKJT = promotionDescribeKJT;
	}
	public String getPriceKJT() {
		return priceKJT;
	}
	public void setPriceKJT(String priceKJT) {
		this.priceKJT = priceKJT;
	}
	public String getProductNameKJT() {
		return productNameKJT;
	}
	public void setProductNameKJT(String productNameKJT) {
		this.productNameKJT = productNameKJT;
	}
	public String getProductCodeKJT() {
		return productCodeKJT;
	}
	public List<OrderGoodsProperty> getStandardAndStyleList() {
		return standardAndStyleList;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show up here, and
	 * setDetailsListKJT behaves the same way.
	 */
	public void setStandardAndStyleList(
			List<OrderGoodsProperty> standardAndStyleList) {
		this.standardAndStyleList = standardAndStyleList;
	}
	public void setProductCodeKJT(String productCodeKJT) {
		this.productCodeKJT = productCodeKJT;
	}
	public String getPromotionTypeKJT() {
		return promotionTypeKJT;
	}
	public void setPromotionTypeKJT(String promotionTypeKJT) {
		this.promotionTypeKJT = promotionTypeKJT;
	}
	public List<OrderDetailGiftEntity> getDetailsListKJT() {
		return detailsListKJT;
	}
	public void setDetailsListKJT(List<OrderDetailGiftEntity> detailsListKJT) {
		this.detailsListKJT = detailsListKJT;
	}
	
	/**
	 * Prints every field except noPassCustom.
	 */
	@Override
	public String toString() {
		return "TakeApartOrdersCommodityEntity [numberKJT=" + numberKJT
				+ ", mainpicUrlKJT=" + mainpicUrlKJT
				+ ", promotionDescribeKJT=" + promotionDescribeKJT
				+ ", priceKJT=" + priceKJT + ", productNameKJT="
				+ productNameKJT + ", standardAndStyleList="
				+ standardAndStyleList + ", productCodeKJT=" + productCodeKJT
				+ ", promotionTypeKJT=" + promotionTypeKJT
				+ ", detailsListKJT=" + detailsListKJT + "]";
	}
	
}
