/*
 * Holds one member entry: name, mobile, number, status and money, all as strings with plain
 * accessors.
 */
package com.jalviria.qianheshengyun.app.entity;

public class Qf {
	private String vipuser_name;
	private String vipuser_mobile;
	private String vipuser_num;
	public String getVipuser_num() {
		return vipuser_num;
	}
	public void setVipuser_num(String vipuser_num) {
		this.vipuser_num = vipuser_num;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * status and money are declared below some accessors but work the same as the other fields.
	 */
	private String status;
	private String money;
	public String getVipuser_name() {
		return vipuser_name;
	}
	public void setVipuser_name(String vipuser_name) {
		this.vipuser_name = vipuser_name;
	}
	public String getVipuser_mobile() {
		return vipuser_mobile;
	}
	public void setVipuser_mobile(String vipuser_mobile) {
		this.vipuser_mobile = vipuser_mobile;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}

}
