/*
 * Describes one picture: width and height as strings, plus two URL strings. Only picNewUrl has a
 * setter, so it is the one field callers can replace after the object is filled.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class PicInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String height;
	private String picNewUrl;
	private String picUrl;
	private String width;

	public String getHeight() {
		return height;
	}

	public String getPicNewUrl() {
		return picNewUrl;
	}

	public void setPicNewUrl(String picNewUrl) {
		this.picNewUrl = picNewUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getWidth() {
		return width;
	}
}
