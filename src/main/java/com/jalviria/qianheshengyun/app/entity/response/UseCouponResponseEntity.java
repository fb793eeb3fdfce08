/*
 * Serializable coupon response on BaseResponse that splits CouponInfoEntity items into a disabled
 * list and a usable list, each with its own total count.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class UseCouponResponseEntity extends BaseResponse implements Serializable{

	private static final long serialVersionUID = -6605745906641918868L;
	/**disableCouponList CouponInfo是否禁用：不可用*/
	private ArrayList<CouponInfoEntity> disableCouponList;
	/**couponList CouponInfo是否禁用：可用*/
	private ArrayList<CouponInfoEntity> couponList;
	/**disableCouponCount 禁用总数*/
	private int disableCouponCount;
	/**couponCount 可用总数*/
	private int couponCount;
	
	/**
	 * Returns the stored ArrayList directly, so it is null until the setter runs.
	 */
	public ArrayList<CouponInfoEntity> getDisableCouponList() {
		return disableCouponList;
	}
	public void setDisableCouponList(ArrayList<CouponInfoEntity> disableCouponList) {
		this.disableCouponList = disableCouponList;
	}
	public ArrayList<CouponInfoEntity> getCouponList() {
		return couponList;
	}
	public void setCouponList(ArrayList<CouponInfoEntity> couponList) {
		this.couponList = couponList;
	}
	/**
	 * The counts are separate ints set apart from the lists, so nothing here keeps them equal to
	 * the list sizes; for example couponCount could be 5 while couponList holds 3 entries.
	 */
	public int getDisableCouponCount() {
		return disableCouponCount;
	}
	public void setDisableCouponCount(int disableCouponCount) {
		this.disableCouponCount = disableCouponCount;
	}
	public int getCouponCount() {
		return couponCount;
	}
	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}
	@Override
	public String toString() {
		// Prints both lists in full, then the disabled and usable counts.
		return "UseCouponResponseEntity [disableCouponList=" + disableCouponList + ", couponList=" + couponList + ", disableCouponCount=" + disableCouponCount + ", couponCount=" + couponCount + "]";
	}
	
	
}
