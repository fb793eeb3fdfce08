/*
 * Holds one discount line of an order detail: an activity name, a money amount kept as a string,
 * and an int flag that the getter turns into a sign.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 用于接收订单详情中的优惠信息
 */
public class OrderDetailActivityEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 *  加减标识
	 */
	private int plusOrMinus;
	
	/**
	 *  活动名称
	 */
	private String activityType;
	
	/**
	 *  优惠金额
	 */
	private String  preferentialMoney;

	/**
	 * The int flag is stored, but the getter returns a String. Any value other than 0 or 1, such
	 * as 2, gives "", and because an unset int is 0, an unset flag reads as "-".
	 */
	public String getPlusOrMinus() {
		// 0 为 -  1 为+
	    String str = "";
		if (plusOrMinus == 0) {
			str = "-";
		}else if (plusOrMinus == 1) {
			str = "+";
		}
		return str;
	} 
	
	public void setPlusOrMinus(int plusOrMinus) {
		this.plusOrMinus = plusOrMinus;
	}

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getPreferentialMoney() {
		return preferentialMoney;
	}

	public void setPreferentialMoney(String preferentialMoney) {
		this.preferentialMoney = preferentialMoney;
	}

	@Override
	public String toString() {
		return "OrderDetailActivityEntity [plusOrMinus=" + plusOrMinus
				+ ", activityType=" + activityType + ", preferentialMoney="
				+ preferentialMoney + "]";
	}

}
