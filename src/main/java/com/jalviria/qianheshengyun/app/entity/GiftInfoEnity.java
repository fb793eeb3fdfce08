/*
 * Read-only gift SKU with picture URL, name and count; the count is a string, so numeric use needs
 * parsing.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class GiftInfoEnity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pic_url;
	private String sku_name;
	private String sku_num;

	public String getPic_url() {
		return pic_url;
	}

	public String getSku_name() {
		return sku_name;
	}

	public String getSku_num() {
		return sku_num;
	}
}
