package com.jalviria.qianheshengyun.app.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmEndRequestEntity {
	private BillInfoOrderCreateEntity billInfo;
	private String buyer_address;
	private String buyer_address_code;
	private String buyer_address_id;
	private String buyer_code;
	private String buyer_mobile;
	private String buyer_name;
	private double check_pay_money;
	private ArrayList<String> coupon_codes;
	private List<SkuCodeEntity> goods;
	private String order_souce;
	private String order_type;
	private String pay_type;

	public void setBillInfo(BillInfoOrderCreateEntity billInfo) {
		this.billInfo = billInfo;
	}

	public void setBuyer_address(String buyer_address) {
		this.buyer_address = buyer_address;
	}

	public void setBuyer_address_code(String buyer_address_code) {
		this.buyer_address_code = buyer_address_code;
	}

	public void setBuyer_address_id(String buyer_address_id) {
		this.buyer_address_id = buyer_address_id;
	}

	public void setBuyer_code(String buyer_code) {
		this.buyer_code = buyer_code;
	}

	public void setBuyer_mobile(String buyer_mobile) {
		this.buyer_mobile = buyer_mobile;
	}

	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}

	public void setCheck_pay_money(double check_pay_money) {
		this.check_pay_money = check_pay_money;
	}

	public void setCoupon_codes(ArrayList<String> coupon_codes) {
		this.coupon_codes = coupon_codes;
	}

	public void setGoods(List<SkuCodeEntity> goods) {
		this.goods = goods;
	}

	public void setOrder_souce(String order_souce) {
		this.order_souce = order_souce;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
}
