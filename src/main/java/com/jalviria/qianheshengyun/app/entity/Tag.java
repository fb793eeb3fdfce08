/*
 * Wraps one tag string. toString returns the raw string, which is null until setTag is called.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 商品标签。Goods 按标签的字符串形式（即标签文字）拼接标签。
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
