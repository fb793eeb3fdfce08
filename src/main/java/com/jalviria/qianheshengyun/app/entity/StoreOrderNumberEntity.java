/*
 * Exposes three public String fields that are read and written directly, and each starts as null.
 */
package com.jalviria.qianheshengyun.app.entity;

public class StoreOrderNumberEntity {
	public String obligation;		//代付款
	
	public String committedGoods;	//我的保障
	
	public String delayGoods;		//延保中
}
