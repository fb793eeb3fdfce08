/*
 * Both counters are primitive, so a missing value reads 0, which is not the 1 that marks more
 * pages.
 */
package com.jalviria.qianheshengyun.app.entity.response;

/**
 * 分页结果: 总数与是否还有更多 (more == 1).
 */
public class PageResults {
	private int total;
	private int more;

	public int getTotal() {
		return total;
	}

	public int getMore() {
		return more;
	}
}
