/*
 * Both fields are strings, so sorting by time compares text unless the value is parsed first.
 */
package com.jalviria.qianheshengyun.app.entity.trace;

import java.io.Serializable;

/**
 * 物流轨迹中的一条.
 */
public class KJTExpressDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String context;
	private String time;

	public String getContext() {
		return context;
	}

	public String getTime() {
		return time;
	}
}
