/*
 * Mutable cart line for one SKU: identity codes, name, picture, price, quantity, stock, order
 * limit, flag strings, activities, gifts and properties. Most fields have both a getter and a
 * setter, so a line can be edited in place. TrolleyRequestBundle gathers these entries in its
 * goods list. The two has… methods at the end give null-safe emptiness checks for the activity and
 * property lists.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中的 SKU.
 */
public class SkuGoodsInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<DalsazaActivityInfo> activitys;
	private String area_code;
	private String chooseFlag;
	private String flagTheSea;
	private String flag_product;
	private String flag_stock;
	/**
	 * giftList has a getter but no setter, so it stays null unless filled by some means other than
	 * setters.
	 */
	private List<GiftInfoEnity> giftList;
	private int limit_order_num;
	private int option;
	/**
	 * Starts as an empty ArrayList, so getOtherShow returns a usable list before any setter runs.
	 * Calling setOtherShow(null) removes that guarantee.
	 */
	private List<String> otherShow = new ArrayList<String>();
	private String pic_url;
	private String product_code;
	private String sales_info;
	private String sales_type;
	private String sku_code;
	private String sku_name;
	private int sku_num;
	/**
	 * The price is a double, so sums of prices can carry small binary rounding errors.
	 */
	private double sku_price;
	private List<PropertyinfoForSku> sku_property;
	private int sku_stock;
	private boolean edited;
	/**
	 * alert is public and has no accessor, so callers read and write it directly.
	 */
	public String alert;

	public List<DalsazaActivityInfo> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<DalsazaActivityInfo> activitys) {
		this.activitys = activitys;
	}

	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getChooseFlag() {
		return chooseFlag;
	}

	public void setChooseFlag(String chooseFlag) {
		this.chooseFlag = chooseFlag;
	}

	public String getFlagTheSea() {
		return flagTheSea;
	}

	public void setFlagTheSea(String flagTheSea) {
		this.flagTheSea = flagTheSea;
	}

	public String getFlag_product() {
		return flag_product;
	}

	public void setFlag_product(String flag_product) {
		this.flag_product = flag_product;
	}

	public String getFlag_stock() {
		return flag_stock;
	}

	public void setFlag_stock(String flag_stock) {
		this.flag_stock = flag_stock;
	}

	public List<GiftInfoEnity> getGiftList() {
		return giftList;
	}

	public int getLimit_order_num() {
		return limit_order_num;
	}

	public void setLimit_order_num(int limit_order_num) {
		this.limit_order_num = limit_order_num;
	}

	public int getOption() {
		return option;
	}

	public void setOption(int option) {
		this.option = option;
	}

	public List<String> getOtherShow() {
		return otherShow;
	}

	public void setOtherShow(List<String> otherShow) {
		this.otherShow = otherShow;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public String getSales_info() {
		return sales_info;
	}

	public void setSales_info(String sales_info) {
		this.sales_info = sales_info;
	}

	public String getSales_type() {
		return sales_type;
	}

	public void setSales_type(String sales_type) {
		this.sales_type = sales_type;
	}

	public String getSku_code() {
		return sku_code;
	}

	public void setSku_code(String sku_code) {
		this.sku_code = sku_code;
	}

	public String getSku_name() {
		return sku_name;
	}

	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}

	public int getSku_num() {
		return sku_num;
	}

	public void setSku_num(int sku_num) {
		this.sku_num = sku_num;
	}

	public double getSku_price() {
		return sku_price;
	}

	public void setSku_price(double sku_price) {
		this.sku_price = sku_price;
	}

	public List<PropertyinfoForSku> getSku_property() {
		return sku_property;
	}

	public void setSku_property(List<PropertyinfoForSku> sku_property) {
		this.sku_property = sku_property;
	}

	public int getSku_stock() {
		return sku_stock;
	}

	public void setSku_stock(int sku_stock) {
		this.sku_stock = sku_stock;
	}

	public boolean isEdited() {
		return edited;
	}

	/**
	 * True only for a non-null list with at least one entry. Null and empty both give false, so
	 * callers need no separate null check.
	 */
	public boolean hasDalsazaActivities() {
	return activitys != null && activitys.size() > 0;
	}

	/**
	 * The same null-safe test for the SKU property list. For example, null gives false, and a list
	 * with one PropertyinfoForSku gives true.
	 */
	public boolean hasGoodsProperties() {
	return sku_property != null && sku_property.size() > 0;
	}
}
