package com.jalviria.qianheshengyun.app.entity;

public class StoreItem {

	public String productCode; 		//商品编号
	
	public String imgUrl;			//商品图片
	
	/**
	 * Stock and prices are strings, null by default, never parsed here.
	 */
	public String stockNum;			//库存
	
	public String	productName;		//商品名称
	
	public String	currentPrice;	//当前价格
	
	public String	originalPrice;	//原始价格
}
