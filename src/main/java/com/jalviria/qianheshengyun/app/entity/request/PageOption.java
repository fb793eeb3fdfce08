/*
 * Offset and limit of one page. The offset can be read back, while the limit is set-only.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class PageOption {
	private int offset;
	private int limit;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
}
