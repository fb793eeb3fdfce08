/*
 * Brand code, name and picture as public mutable fields with no accessors.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 品牌信息.
 */
public class BrandInfo implements Serializable {
	public String brandCode;
	public String brandZNName;
	public String brandPic;
}
