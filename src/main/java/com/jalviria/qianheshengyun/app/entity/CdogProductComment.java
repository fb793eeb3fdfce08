/*
 * Read-only product review: comment text and time, grade, shop reply and its time, SKU color and
 * style, reviewer face and mobile, and attached photos; every value is a string except the photo
 * list.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价.
 */
public class CdogProductComment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String commentContent;
	private String commentTime;
	private String grade;
	private String replyContent;
	private String replyTime;
	private String skuColor;
	private String skuStyle;
	private String userFace;
	private String userMobile;
	/**
	 * Returned as the stored list; Java-serializing a comment also writes this list, so the list
	 * object and its PicAllInfo entries must be serializable too.
	 */
	private List<PicAllInfo> commentPhotoList;

	public String getCommentContent() {
		return commentContent;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public String getGrade() {
		return grade;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public String getSkuColor() {
		return skuColor;
	}

	public String getSkuStyle() {
		return skuStyle;
	}

	public String getUserFace() {
		return userFace;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public List<PicAllInfo> getCommentPhotoList() {
		return commentPhotoList;
	}
}
