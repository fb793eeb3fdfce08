/*
 * Response with the inherited result fields, a pagination string, and the list of GetBrowseHistory
 * entries.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.GetBrowseHistory;

import java.util.List;

/**
 * 浏览足迹.
 */
public class BrowseHistoryResponseEntity extends BaseResponse {
	private String pagination;
	private List<GetBrowseHistory> getBrowseHistory;

	public String getPagination() {
		return pagination;
	}

	public List<GetBrowseHistory> getGetBrowseHistory() {
		return getBrowseHistory;
	}
}
