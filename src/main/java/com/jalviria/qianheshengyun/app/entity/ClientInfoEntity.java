package com.jalviria.qianheshengyun.app.entity;

public class ClientInfoEntity {
	private String app_vision;
	private String os;
	private String screen;
	private String sqNum;
	private String useID;

	public String getApp_vision() {
		return app_vision;
	}

	public String getOs() {
		return os;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setSqNum(String sqNum) {
		this.sqNum = sqNum;
	}

	public void setUseID(String useID) {
		this.useID = useID;
	}
}
