package com.jalviria.qianheshengyun.app.entity;

/**
 * 评价图片的大图与小图.
 */
public class PicAllInfo {
	private PicInfo bigPicInfo;
	private PicInfo smallPicInfo;

	public PicInfo getBigPicInfo() {
		return bigPicInfo;
	}

	public PicInfo getSmallPicInfo() {
		return smallPicInfo;
	}
}
