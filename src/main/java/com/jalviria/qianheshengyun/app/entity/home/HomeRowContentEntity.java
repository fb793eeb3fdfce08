/*
 * One content slot of a home-page row: title and description with their colour strings, a picture
 * with an int height, start and end time strings, an optional HomeGoodsEntity, and a link given by
 * a type and a value. Only the two link fields have setters, so they are the only parts callers
 * may replace after the object is filled.
 */
package com.jalviria.qianheshengyun.app.entity.home;

import java.io.Serializable;

/**
 * 首页栏目中的一项内容.
 */
public class HomeRowContentEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String description;
	private String descriptionColor;
	private String endTime;
	/**
	 * picHeight is an int, so it reads 0 when absent.
	 */
	private int picHeight;
	private String picture;
	private String showmoreLinktype;
	private String showmoreLinkvalue;
	private String startTime;
	private String title;
	private String titleColor;
	private HomeGoodsEntity productInfo;

	public String getDescription() {
		return description;
	}

	public String getDescriptionColor() {
		return descriptionColor;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getPicHeight() {
		return picHeight;
	}

	public String getPicture() {
		return picture;
	}

	public String getShowmoreLinktype() {
		return showmoreLinktype;
	}

	public void setShowmoreLinktype(String showmoreLinktype) {
		this.showmoreLinktype = showmoreLinktype;
	}

	public String getShowmoreLinkvalue() {
		return showmoreLinkvalue;
	}

	public void setShowmoreLinkvalue(String showmoreLinkvalue) {
		this.showmoreLinkvalue = showmoreLinkvalue;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public HomeGoodsEntity getProductInfo() {
		return productInfo;
	}
}
