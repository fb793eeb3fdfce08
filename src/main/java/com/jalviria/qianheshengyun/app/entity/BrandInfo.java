package com.jalviria.qianheshengyun.app.entity;

/**
 * 品牌信息.
 */
public class BrandInfo {
	public String brandCode;
	public String brandZNName;
	public String brandPic;
}
