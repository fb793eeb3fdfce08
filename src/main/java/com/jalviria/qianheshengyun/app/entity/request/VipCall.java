/*
 * Holds three strings for a VIP call request: member number, contact phone and goods number, with
 * accessors and a toString.
 */
package com.jalviria.qianheshengyun.app.entity.request;

public class VipCall {
	private String vipuser_num;// String 必须 VIP会员号
	private String mobile;// String 必须 联系电话
	private String goods_num;// String 必须 商品编号
	public String getVipuser_num() {
		return vipuser_num;
	}
	public void setVipuser_num(String vipuser_num) {
		this.vipuser_num = vipuser_num;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getGoods_num() {
		return goods_num;
	}
	public void setGoods_num(String goods_num) {
		this.goods_num = goods_num;
	}
	@Override
	public String toString() {
		// Joins the three fields in declaration order, and null fields print as null.
		return "VipCall [vipuser_num=" + vipuser_num + ", mobile=" + mobile + ", goods_num=" + goods_num + "]";
	}
	
	
}
