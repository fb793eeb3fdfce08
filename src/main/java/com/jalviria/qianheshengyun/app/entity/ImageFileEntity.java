/*
 * Public fields; only data has a setter, and id is assigned directly.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 图片文件: id 与文件路径.
 */
public class ImageFileEntity {
	public String id;
	public String data;

	public void setData(String data) {
		this.data = data;
	}
}
