/*
 * Read-only logo entry that pairs a text content with a picture string. It is serializable with a
 * fixed version id.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class PcAuthorityLogoModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String logoContent;
	private String logoPic;

	public String getLogoContent() {
		return logoContent;
	}

	public String getLogoPic() {
		return logoPic;
	}
}
