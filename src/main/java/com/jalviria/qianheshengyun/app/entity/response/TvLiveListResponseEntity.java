/*
 * One page of TV live products with a banner name, a systemDate string and the same PageResults
 * paging type used by the comment list.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.TodayProduct;

import java.util.List;

/**
 * 电视直播商品列表.
 */
public class TvLiveListResponseEntity extends BaseResponse {
	private String banner_name;
	private String systemDate;
	private PageResults paged;
	private List<TodayProduct> products;

	public String getBanner_name() {
		return banner_name;
	}

	public String getSystemDate() {
		return systemDate;
	}

	public PageResults getPaged() {
		return paged;
	}

	public List<TodayProduct> getProducts() {
		return products;
	}
}
