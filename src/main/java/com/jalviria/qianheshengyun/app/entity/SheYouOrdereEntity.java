/*
 * Carries one order record as nine fields, seven strings and two ints, with a getter and setter
 * for each and a toString that prints all nine. It implements Serializable so instances can be
 * written with Java serialization, and no method checks or converts any value.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class SheYouOrdereEntity implements Serializable {
	 
	/**
	 * Java serialization compares this number when reading an instance back, so changing it makes
	 * instances written earlier fail to load.
	 */
	private static final long serialVersionUID = 1L;
	
	private String Order_time;  //购买时间
	private String Once_Money;
	/**
	 * The two int fields default to 0 when unset, while the string fields default to null.
	 */
	private int Operate_status;
	private String APPID;
	private int Order_user;
	private String month;
	private String income;
	private String pay;
	private String orderstate;
	
	@Override
	public String toString() {
		return "SheYouOrdereEntity [Order_time=" + Order_time + ", Once_Money="+ Once_Money 
				+ ", Operate_status="+ Operate_status + ", APPID=" + APPID 
				+ ", Order_user=" + Order_user + ", month=" + month+ ", income=" + income 
				+ ", pay=" + pay+ ", orderstate=" + orderstate+ "]";
	}
	public String getOrder_time() {
		return Order_time;
	}
	/**
	 * The setters assign the capitalized fields without this. because the lowercase parameter
	 * names do not shadow them.
	 */
	public void setOrder_time(String order_time) {
		Order_time = order_time;
	}
	public String getOnce_Money() {
		return Once_Money;
	}
	public void setOnce_Money(String once_Money) {
		Once_Money = once_Money;
	}
	public String getAPPID() {
		return APPID;
	}
	public void setAPPID(String aPPID) {
		APPID = aPPID;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getIncome() {
		return income;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public String getPay() {
		return pay;
	}
	public void setPay(String pay) {
		this.pay = pay;
	}
	public String getOrderstate() {
		return orderstate;
	}
	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}
	public int getOperate_status() {
		return Operate_status;
	}
	public void setOperate_status(int operate_status) {
		Operate_status = operate_status;
	}
	public int getOrder_user() {
		return Order_user;
	}
	public void setOrder_user(int order_user) {
		Order_user = order_user;
	}
	
	
	
	
}
