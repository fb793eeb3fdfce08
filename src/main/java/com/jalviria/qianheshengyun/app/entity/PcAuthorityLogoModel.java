package com.jalviria.qianheshengyun.app.entity;

public class PcAuthorityLogoModel {
	private String logoContent;
	private String logoPic;

	public String getLogoContent() {
		return logoContent;
	}

	public String getLogoPic() {
		return logoPic;
	}
}
