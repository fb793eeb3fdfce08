package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 确认成交中的discountlsit的接收
 */
public class OrderConfirmDiscountEntity implements Serializable{
	/**
	 * Fixed id, so serialized instances stay readable while fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String dis_type;
	private String dis_name;
	private double dis_price;
	
	@Override
	public String toString() {
		return "OrderConfirmDiscountEntity [dis_type=" + dis_type
				+ ", dis_name=" + dis_name + ", dis_price=" + dis_price + "]";
	}

	/**
	 * "0" (or an already mapped "-") maps to "-"; any other value, null included, maps to "+".
	 * The symbol is written back over the stored code.
	 */
	public String getDis_type() {
		if ("0".equals(dis_type) || "-".equals(dis_type))
			dis_type = "-";
		else
			dis_type = "+";
		return dis_type;
	}

	public void setDis_type(String dis_type) {
		this.dis_type = dis_type;
	}

	public String getDis_name() {
		return dis_name;
	}

	public void setDis_name(String dis_name) {
		this.dis_name = dis_name;
	}

	public double getDis_price() {
		return dis_price;
	}

	public void setDis_price(double dis_price) {
		this.dis_price = dis_price;
	}

}
