/*
 * Holds three int counts for a shopping cart, each 0 until set, with a getter, a setter and a
 * toString that prints all three. No method keeps sumNum consistent with disableNum or
 * availableItemCount.
 */
package com.jalviria.qianheshengyun.app.entity;

public class ShoppingCarSPInfo {

	private int sumNum ;
	private int disableNum;
	private int availableItemCount;
	
	public int getDisableNum() {
		return disableNum;
	}
	public void setDisableNum(int disableNum) {
		this.disableNum = disableNum;
	}
	public int getSumNum() {
		return sumNum;
	}
	public void setSumNum(int sumNum) {
		this.sumNum = sumNum;
	}
	public int getAvailableItemCount() {
		return availableItemCount;
	}
	public void setAvailableItemCount(int availableItemCount) {
		this.availableItemCount = availableItemCount;
	}
	@Override
	public String toString() {
		return "ShoppingCarSPInfo [sumNum=" + sumNum + ", disableNum="
				+ disableNum + ", availableItemCount=" + availableItemCount
				+ "]";
	}
	
	
}
