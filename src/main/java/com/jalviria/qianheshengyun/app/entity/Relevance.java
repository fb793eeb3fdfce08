/*
 * Holds the image of one related product.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 关联商品接收类
 *
 */
public class Relevance {
	private String rel_img;

	public String getRel_img() {
		return rel_img;
	}

	public void setRel_img(String rel_img) {
		this.rel_img = rel_img;
	}
	
}
