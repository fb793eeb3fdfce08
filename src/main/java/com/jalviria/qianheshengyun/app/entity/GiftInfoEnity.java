package com.jalviria.qianheshengyun.app.entity;

public class GiftInfoEnity {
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
