/*
 * Public-field store page response: merchant and shop numbers, title, items, paging numbers,
 * groups and banners.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.StoreGroup;
import com.jalviria.qianheshengyun.app.entity.StoreItem;

import java.util.ArrayList;
import java.util.List;

public class ProductList extends BaseResponse {
	public String merchantNo;
	public int merchantShopNo;
	public String shopTitle;
	public List<StoreItem> item;
	public int pageNo;
	public int pageNum;
	/**
	 * groupList starts as an empty ArrayList, while item and bannerList start null.
	 */
	public List<StoreGroup> groupList = new ArrayList<StoreGroup>();// 商家分组
	public List<String> bannerList;// 商家海报
}
