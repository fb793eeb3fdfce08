/*
 * Holds the hot search word list and a long time value; it does not extend BaseResponse, so it has
 * no result code.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.HotWord;

import java.util.List;

public class SearchHotWordsResponse {
	private List<HotWord> hotwordList;
	private long time;

	public List<HotWord> getHotwordList() {
		return hotwordList;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
