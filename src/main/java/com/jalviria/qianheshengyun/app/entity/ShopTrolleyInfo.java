/*
 * Models a shopping-cart response: a result code and message, an advertising line, a postage
 * amount, a list of activities, a list of cart items and several counters. Most members are plain
 * getters and setters. Two checks and two counts are computed rather than stored: hasSkuGoodsInfos
 * and hasActivityInfos test for a non-empty list, getEnableSku sums the cart item quantities, and
 * getTotalSku adds that sum to disableSku.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/**
 * 购物车model
 */
public class ShopTrolleyInfo {
	private int resultCode;
	private String resultMessage;
    
	private String salesAdv ;      //营销中心标题广告语
	
	private int postal_price;  //运费
	
	private List<DalsazaActivityInfo> activityList;
	
	private List<SkuGoodsInfoEntity> shoppingCartList;
	
	private int disableSku;
	
	private int totalSku;
	
	private int disable_account_num;
	
	private int acount_num;
	
	public int getPostal_price() {
		return postal_price;
	}
	public void setPostal_price(int postal_price) {
		this.postal_price = postal_price;
	}
	/**
	 * Returns false when the list is null or empty and true otherwise, so after a true result
	 * shoppingCartList can be looped over without a null check.
	 */
	public boolean hasSkuGoodsInfos() {
    	return shoppingCartList == null || shoppingCartList.isEmpty() ? false : true;
    }
    public boolean hasActivityInfos() {
    	return activityList == null || activityList.isEmpty() ? false : true;
    }
    /**
     * Adds getSku_num() for each non-null cart item and skips null entries, returning 0 when there
     * are no items. For example, items with 2 and 3 plus one null entry give 5.
     */
    public int getEnableSku() {
    	if(hasSkuGoodsInfos()){
    		int enableSku = 0;
        	SkuGoodsInfoEntity skuInfo = null;
    		for(int index = 0; index < shoppingCartList.size(); index++) {
    			skuInfo = shoppingCartList.get(index);
    			if(skuInfo != null) {
    				enableSku += skuInfo.getSku_num();
    			}
    		}
    		return enableSku;
    	}
		return 0;
	}
	public String getSalesAdv() {
		return salesAdv;
	}
	public void setSalesAdv(String salesAdv) {
		this.salesAdv = salesAdv;
	}
	
	public List<SkuGoodsInfoEntity> getShoppingCartList() {
		return shoppingCartList;
	}
	public void setShoppingCartList(List<SkuGoodsInfoEntity> shoppingCartList) {
		this.shoppingCartList = shoppingCartList;
	}
	public int getDisableSku() {
		return disableSku;
	}
	public void setDisableSku(int disableSku) {
		this.disableSku = disableSku;
	}
	/**
	 * Ignores the totalSku field and recomputes the value on each call, so with disableSku 1 and
	 * the items above it returns 1 + 5 = 6. A value passed to setTotalSku is only seen by
	 * toString.
	 */
	public int getTotalSku() {
		return getDisableSku() + getEnableSku();
	}
	public void setTotalSku(int totalSku) {
		this.totalSku = totalSku;
	}
	
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	public List<DalsazaActivityInfo> getActivityList() {
		return activityList;
	}
	public void setActivityList(List<DalsazaActivityInfo> activityList) {
		this.activityList = activityList;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public int getDisable_account_num() {
		return disable_account_num;
	}
	public void setDisable_account_num(int disable_account_num) {
		this.disable_account_num = disable_account_num;
	}
	public int getAcount_num() {
		return acount_num;
	}
	public void setAcount_num(int acount_num) {
		this.acount_num = acount_num;
	}
	@Override
	public String toString() {
		return "ShopTrolleyInfo [salesAdv=" + salesAdv
				+ ", shoppingCartList=" + shoppingCartList + ", disableSku="
				+ disableSku + ", totalSku=" + totalSku + ", resultCode="
				+ resultCode + ", activityList=" + activityList
				+ ", resultMessage=" + resultMessage
				+ ", disable_account_num=" + disable_account_num
				+ ", acount_num=" + acount_num + "]";
	}

}
