/*
 * Carries one user's status reply as a flat, serializable set of fields: the user name and mobile,
 * friend and available counts, account money, and the current, higher and lower level names with
 * their arguments. Each field has a plain getter and setter except three setters, which drop null
 * arguments. Most money and count values are kept as strings and only a few as int or double, so
 * callers must parse or format them themselves. toString lists every field in one line for
 * logging.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class MiniRotarianMsgEntity implements Serializable{
	/**
	 * Kept at 1 so data serialized by one build can be read by another as long as the fields stay
	 * compatible; it should be changed if a field change breaks that.
	 */
	private static final long serialVersionUID = 1L;
	private String status_code;
	private String vipuser_name;
	private String mobile;
	private String expReturn;
	/**
	 * An int, so it reads 0 until set; a count of 0 and a missing count cannot be told apart.
	 */
	private int all_friend_count;
	private String qf_account_money;
	/**
	 * Starts as "" and its setter ignores null, so getLever_name never returns null.
	 */
	private String Lever_name = "";
	/**
	 * Same rule as Lever_name: it starts as "" and its setter ignores null, so the getter never
	 * yields null.
	 */
	private String High_lever_name = "";
	private String high_lever_Argument;
	private String Low_levle_list;
	private String Low_levle_name;
	private String low_lever_Argument;
	private int sort;
	/**
	 * Unlike the two level names, this field starts as null, and only its setter filters null.
	 */
	private String High_level_differ_moeny;
	/**
	 * The difference count is an int but the difference money is a String, so the two are set and
	 * read in different forms.
	 */
	private int High_level_differ_count;
	private String spending;
	private String available_count;
	private String APPID;
	private String is_bundling;
	
	
	/**
	 * A double that reads 0.0 until set, while its paired count High_level_count is a String that
	 * reads null until set.
	 */
	private double High_level_moeny;
	private String High_level_count;
	
	public String toString() {
		return "MiniRotarianMsgEntity [status_code=" + status_code
				+ ", vipuser_name=" + vipuser_name + ", mobile=" + mobile
				+ ", expReturn=" + expReturn + ", all_friend_count="
				+ all_friend_count + ", qf_account_money=" + qf_account_money
				+ ", Lever_name=" + Lever_name + ", high_lever_name="
				+ High_lever_name + ", high_lever_Argument="
				+ high_lever_Argument + ", Low_levle_list=" + Low_levle_list
				+ ", Low_levle_name=" + Low_levle_name
				+ ", low_lever_Argument=" + low_lever_Argument + ", sort="
				+ sort + ", High_level_differ_moeny="
				+ High_level_differ_moeny + ", High_level_differ_count="
				+ High_level_differ_count + ", spending=" + spending
				+ ", available_count=" + available_count + ", APPID=" + APPID
				+ ", is_bundling=" + is_bundling + ", High_level_moeny="
				+ High_level_moeny + ", High_level_count=" + High_level_count
				+ "]";
	}

	public double getHigh_level_moeny() {
		return High_level_moeny;
	}

	public void setHigh_level_moeny(double high_level_moeny) {
		High_level_moeny = high_level_moeny;
	}

	public String getHigh_level_count() {
		return High_level_count;
	}

	public void setHigh_level_count(String high_level_count) {
		High_level_count = high_level_count;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	public String getVipuser_name() {
		return vipuser_name;
	}

	public void setVipuser_name(String vipuser_name) {
		this.vipuser_name = vipuser_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getExpReturn() {
		return expReturn;
	}

	public void setExpReturn(String expReturn) {
		this.expReturn = expReturn;
	}

	public int getAll_friend_count() {
		return all_friend_count;
	}

	public void setAll_friend_count(int all_friend_count) {
		this.all_friend_count = all_friend_count;
	}

	public String getQf_account_money() {
		return qf_account_money;
	}

	public void setQf_account_money(String qf_account_money) {
		this.qf_account_money = qf_account_money;
	}

	public String getLever_name() {
		return Lever_name;
	}

	/**
	 * A null argument keeps the current value. For example, after setLever_name("A") a call to
	 * setLever_name(null) leaves "A" in place, so the field cannot be cleared this way.
	 */
	public void setLever_name(String lever_name) {
		if (lever_name != null) {
			Lever_name = lever_name;
		}
		
	}

	public String getHigh_lever_name() {
		return High_lever_name;
	}

	/**
	 * Like setLever_name, a null argument leaves the stored name unchanged, which is "" if no name
	 * was set before.
	 */
	public void setHigh_lever_name(String high_lever_name) {
		if (high_lever_name != null) {
			this.High_lever_name = high_lever_name;
		}
		
	}

	public String getHigh_lever_Argument() {
		return high_lever_Argument;
	}

	public void setHigh_lever_Argument(String high_lever_Argument) {
		this.high_lever_Argument = high_lever_Argument;
	}

	public String getLow_levle_list() {
		return Low_levle_list;
	}

	public void setLow_levle_list(String low_levle_list) {
		Low_levle_list = low_levle_list;
	}

	public String getLow_levle_name() {
		return Low_levle_name;
	}

	public void setLow_levle_name(String low_levle_name) {
		this.Low_levle_name = low_levle_name;
	}

	public String getLow_lever_Argument() {
		return low_lever_Argument;
	}

	public void setLow_lever_Argument(String low_lever_Argument) {
		this.low_lever_Argument = low_lever_Argument;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getHigh_level_differ_moeny() {
		return High_level_differ_moeny;
	}

	/**
	 * A null argument is skipped. The field reads null until the first non-null value, and after
	 * that a null argument cannot clear it.
	 */
	public void setHigh_level_differ_moeny(String high_level_differ_moeny) {
		if (high_level_differ_moeny != null) {
			this.High_level_differ_moeny = high_level_differ_moeny;
		}
		
	}

	public int getHigh_level_differ_count() {
		return High_level_differ_count;
	}

	public void setHigh_level_differ_count(int high_level_differ_count) {
		this.High_level_differ_count = high_level_differ_count;
	}

	public String getSpending() {
		return spending;
	}

	public void setSpending(String spending) {
		this.spending = spending;
	}

	public String getAvailable_count() {
		return available_count;
	}

	public void setAvailable_count(String available_count) {
		this.available_count = available_count;
	}

	public String getAPPID() {
		return APPID;
	}

	public void setAPPID(String aPPID) {
		this.APPID = aPPID;
	}

	public String getIs_bundling() {
		return is_bundling;
	}

	public void setIs_bundling(String is_bundling) {
		this.is_bundling = is_bundling;
	}

}
