/*
 * Request for hot words that carries only an int count.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class SearchHotWordsRequest {
	private int num;

	public void setNum(int num) {
		this.num = num;
	}
}
