/*
 * One review to submit: the order, product and SKU it belongs to, a text, a grade given as a
 * string, and a list of photo strings. All six fields are set-only, so an instance is filled only
 * through setters.
 */
package com.jalviria.qianheshengyun.app.entity.request;

import java.util.List;

public class AddCommentModel {
	private String comment_content;
	private List<String> comment_photo;
	private String grade;
	private String order_code;
	private String product_code;
	private String sku_code;

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public void setComment_photo(List<String> comment_photo) {
		this.comment_photo = comment_photo;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public void setSku_code(String sku_code) {
		this.sku_code = sku_code;
	}
}
