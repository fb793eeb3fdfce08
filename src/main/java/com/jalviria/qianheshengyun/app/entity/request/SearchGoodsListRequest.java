/*
 * Search request on top of the inherited buyerType. It holds a keyword or a category-or-brand
 * value with baseValue, page number and size, screen width, two int sort fields, and a user name.
 * Every field is set-only, and int fields left unset stay 0, so an unset page number reads as 0.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class SearchGoodsListRequest extends BaseRequest {
	private String baseValue;
	private String categoryOrBrand;
	private String keyWord;
	private int pageNo;
	private int pageSize;
	private int screenWidth;
	private int sortFlag;
	private int sortType;
	private String userName;

	public void setBaseValue(String baseValue) {
		this.baseValue = baseValue;
	}

	public void setCategoryOrBrand(String categoryOrBrand) {
		this.categoryOrBrand = categoryOrBrand;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setSortFlag(int sortFlag) {
		this.sortFlag = sortFlag;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
