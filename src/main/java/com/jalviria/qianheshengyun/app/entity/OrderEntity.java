/*
 * Holds one order row for display: order number, price, goods name, image URL, status, creation
 * time and user name, all as strings, plus an isAdd flag. There is no logic here, so any parsing
 * of price, time or status is done by callers.
 */
package com.jalviria.qianheshengyun.app.entity;

public class OrderEntity {
	//订单编号
	private  String orderfrom_num;
	/**
	 * The order number accessors come before the other field declarations, but they work the same
	 * as the rest.
	 */
	public String getOrderfrom_num() {
		return orderfrom_num;
	}
	public void setOrderfrom_num(String orderfrom_num) {
		this.orderfrom_num = orderfrom_num;
	}
	//商品价格
	private String final_price;
	//商品名称
	private String goods_name;
	//商品图片地址
	private String img_url;
	//订单状态
	private String order_status;
	//订单生成时间
	private String orderfrom_time;
	//用户名
	private String user_name;
	
	/**
	 * Starts false. Because the accessors are named isAdd and setAdd, bean-style tools see the
	 * property as "add".
	 */
	private boolean isAdd=false;
	
	public String getFinal_price() {
		return final_price;
	}
	public void setFinal_price(String final_price) {
		this.final_price = final_price;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getOrderfrom_time() {
		return orderfrom_time;
	}
	public void setOrderfrom_time(String orderfrom_time) {
		this.orderfrom_time = orderfrom_time;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public boolean isAdd() {
		return isAdd;
	}
	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
	
}
