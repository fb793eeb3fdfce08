package com.jalviria.qianheshengyun.app.entity;

public class OrderDetailGiftEntity {
	private String detailsName;
	private String detailsNumber;
	private String pictureUrl;

	public String getDetailsName() {
		return detailsName;
	}

	public String getDetailsNumber() {
		return detailsNumber;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}
}
