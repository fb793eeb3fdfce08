/*
 * A page of search results: the items, a separate count, pager state and a style value.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.Item;
import com.jalviria.qianheshengyun.app.entity.Pager;

import java.util.List;

public class SearchGoodsListResponseEntity extends BaseResponse {
	private List<Item> item;
	/**
	 * Kept apart from item, so it need not equal item.size().
	 */
	private int number;
	private Pager pager;
	private int styleValue;

	public List<Item> getItem() {
		return item;
	}

	public int getNumber() {
		return number;
	}

	public Pager getPager() {
		return pager;
	}

	public int getStyleValue() {
		return styleValue;
	}
}
