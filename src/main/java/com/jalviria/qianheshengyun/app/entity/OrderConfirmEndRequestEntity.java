/*
 * Set-only body for submitting an order. It joins buyer and address fields, invoice data as a
 * BillInfoOrderCreateEntity, goods as SkuCodeEntity entries, coupon codes, pay type, the amount to
 * check, and the device fields of ClientInfoEntity except sqNum and useID. No setter validates
 * input and no getter exists, so nothing set here can be read back through this class.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmEndRequestEntity {
	private String app_vision;
	/**
	 * Keeps the object passed in, so later setter calls on that BillInfoOrderCreateEntity still
	 * reach this request.
	 */
	private BillInfoOrderCreateEntity billInfo;
	private String buyer_address;
	private String buyer_address_code;
	private String buyer_address_id;
	private String buyer_code;
	private String buyer_mobile;
	private String buyer_name;
	/**
	 * A double, so a sum such as 0.1 + 0.2 arrives as 0.30000000000000004 rather than 0.3; the
	 * value is stored exactly as given.
	 */
	private double check_pay_money;
	/**
	 * Assignment keeps the caller's list object, so changing that list afterward changes this
	 * request.
	 */
	private ArrayList<String> coupon_codes;
	private String from;
	private List<SkuCodeEntity> goods;
	private String mac;
	private String model;
	private String net_type;
	private String op;
	private String order_souce;
	private String order_type;
	private String os;
	private String os_info;
	/**
	 * A plain string; no set of allowed pay types is enforced here.
	 */
	private String pay_type;
	private String product;
	private String screen;
	private String uniqid;

	public void setApp_vision(String app_vision) {
		this.app_vision = app_vision;
	}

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

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGoods(List<SkuCodeEntity> goods) {
		this.goods = goods;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setNet_type(String net_type) {
		this.net_type = net_type;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setOrder_souce(String order_souce) {
		this.order_souce = order_souce;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOs_info(String os_info) {
		this.os_info = os_info;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}
}
