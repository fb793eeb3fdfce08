package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 商品标签. Goods joins its tags by their string form, which is the tag text.
 */
public class Tag implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tag;

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
	return tag;
	}
}
