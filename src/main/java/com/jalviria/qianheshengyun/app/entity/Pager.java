/*
 * Exposes only the page number of a paged result, read-only.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 搜索结果的分页数据.
 */
public class Pager {
	private int pageNum;

	public int getPageNum() {
		return pageNum;
	}
}
