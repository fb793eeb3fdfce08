/*
 * Read-only, Java-serializable gift line within an order detail: name, number and picture URL, all
 * strings; OrderDetailGoodsInfoEntity lists these.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class OrderDetailGiftEntity implements Serializable {
	private static final long serialVersionUID = 1L;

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
