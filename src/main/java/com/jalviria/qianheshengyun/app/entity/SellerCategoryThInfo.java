package com.jalviria.qianheshengyun.app.entity;

/**
 * 三级分类.
 */
public class SellerCategoryThInfo {
	public String categoryCode;
	public String categoryName;
	public String categoryPic;
}
