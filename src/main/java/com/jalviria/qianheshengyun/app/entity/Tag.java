package com.jalviria.qianheshengyun.app.entity;

/**
 * 商品标签. Goods joins its tags by their string form, which is the tag text.
 */
public class Tag {
	private String tag;

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
	return tag;
	}
}
