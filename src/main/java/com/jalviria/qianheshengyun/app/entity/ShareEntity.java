/*
 * Holds the values for one share action: a title, a picture link, a content link, three text
 * variants, an image object from the Umeng social library and a flag set through setShareFriend.
 * Callers fill it through setters and read it back through getters, and no method derives one
 * field from another.
 */
package com.jalviria.qianheshengyun.app.entity;

import com.umeng.socialize.media.UMImage;

/**
 * @类: ShareEntity
 * @描述: 分享实体类
 * 
 */
public class ShareEntity {

	/**
	 * The six text fields start as empty strings, so their getters return "" rather than null
	 * until a setter runs, though a setter can still store null.
	 */
	private String title = "";
	private String picUrl = "";
	private String contentUrl = "";
	private String shareContent = "" ;
	private String smsContent = "";
	private String copyContent = "";
	/** 分享图片 */
	private UMImage image;
	/** 是否分享给好友(短信) */
	private boolean shareFriend;
	
	

	/**
	 * Prints only the six text fields and leaves out image and shareFriend.
	 */
	@Override
	public String toString() {
		return "ShareEntity [title=" + title + ", picUrl=" + picUrl
				+ ", contentUrl=" + contentUrl + ", shareContent="
				+ shareContent + ", smsContent=" + smsContent
				+ ", copyContent=" + copyContent + "]";
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getContentUrl() {
		return contentUrl;
	}
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getSmsContent() {
		return smsContent;
	}
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
	public String getCopyContent() {
		return copyContent;
	}
	public void setCopyContent(String copyContent) {
		this.copyContent = copyContent;
	}

	public UMImage getImage() {
		return image;
	}
	public void setImage(UMImage image) {
		this.image = image;
	}
	public void setShareFriend(boolean shareFriend) {
		this.shareFriend = shareFriend;
	}

}
