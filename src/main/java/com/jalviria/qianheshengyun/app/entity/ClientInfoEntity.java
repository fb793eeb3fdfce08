/*
 * Device and client details gathered through setters; the field names match the device fields of
 * OrderConfirmEndRequestEntity, apart from sqNum and useID, which appear only here.
 */
package com.jalviria.qianheshengyun.app.entity;

public class ClientInfoEntity {
	private String app_vision;
	private String os;
	private String from;
	private String mac;
	private String model;
	private String net_type;
	private String op;
	private String os_info;
	private String product;
	private String screen;
	private String sqNum;
	private String uniqid;
	private String useID;

	/**
	 * app_vision and os are the only values this class lets callers read back; every other field
	 * is set-only.
	 */
	public String getApp_vision() {
		return app_vision;
	}

	public void setApp_vision(String app_vision) {
		this.app_vision = app_vision;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setFrom(String from) {
		this.from = from;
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

	public void setOs_info(String os_info) {
		this.os_info = os_info;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	/**
	 * sqNum and useID have no same-named field in OrderConfirmEndRequestEntity.
	 */
	public void setSqNum(String sqNum) {
		this.sqNum = sqNum;
	}

	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}

	public void setUseID(String useID) {
		this.useID = useID;
	}
}
