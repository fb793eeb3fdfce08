/*
 * Pairs the big and the small PicInfo of one picture, read-only. Both stay null until populated.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 评价图片的大图与小图.
 */
public class PicAllInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private PicInfo bigPicInfo;
	private PicInfo smallPicInfo;

	public PicInfo getBigPicInfo() {
		return bigPicInfo;
	}

	public PicInfo getSmallPicInfo() {
		return smallPicInfo;
	}
}
