package com.jalviria.qianheshengyun.app.entity;

/**
 * 商品分组信息
 */
public class StoreGroup {
	
	/**
	 * Public fields with no accessors; both stay null until assigned.
	 */
	public String groupName;	//分组名称
	
	public String groupNo;		//分组编号
	
}
