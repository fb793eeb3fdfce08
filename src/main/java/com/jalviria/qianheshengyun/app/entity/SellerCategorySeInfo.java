/*
 * Public mutable fields and no getters: code, name, advert picture and URL, a BrandInfo list, and
 * a list of SellerCategoryThInfo children.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 二级分类: 广告位、品牌与三级分类.
 */
public class SellerCategorySeInfo implements Serializable {
	public String categoryCode;
	public String categoryName;
	public String advPic;
	public String advUrl;
	public List<BrandInfo> brands;
	public List<SellerCategoryThInfo> scs;
}
