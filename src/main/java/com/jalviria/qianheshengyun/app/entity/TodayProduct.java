/*
 * Read-only record of one broadcast product. Id, name, picture, play and end times, prices and
 * stock flag are strings. It also holds an int play status whose on-air value is PLAYING, lists of
 * activity and flag strings, and a sale count.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

/**
 * 电视直播商品.
 */
public class TodayProduct {
	private String endTime;
	private String flagStock;
	private String id;
	private String markPrice;
	private String name;
	private String playTime;
	private String productPic;
	private String salePrice;
	public static final int PLAYING = 1; // playStatus of the product on air now
	private int playStatus;
	private List<String> activityList;
	private List<String> productFlag;
	/**
	 * saleNum is a boxed Integer, so it can be null when absent, and unboxing it into an int would
	 * then throw NullPointerException.
	 */
	private Integer saleNum;

	public String getEndTime() {
		return endTime;
	}

	public String getFlagStock() {
		return flagStock;
	}

	public String getId() {
		return id;
	}

	public String getMarkPrice() {
		return markPrice;
	}

	public String getName() {
		return name;
	}

	public String getPlayTime() {
		return playTime;
	}

	public String getProductPic() {
		return productPic;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public int getPlayStatus() {
		return playStatus;
	}

	public List<String> getActivityList() {
		return activityList;
	}

	public List<String> getProductFlag() {
		return productFlag;
	}

	public Integer getSaleNum() {
		return saleNum;
	}
}
