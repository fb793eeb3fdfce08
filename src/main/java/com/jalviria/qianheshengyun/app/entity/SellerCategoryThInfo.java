/*
 * Leaf category entry whose code, name and picture are public mutable strings.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 三级分类.
 */
public class SellerCategoryThInfo implements Serializable {
	public String categoryCode;
	public String categoryName;
	public String categoryPic;
}
