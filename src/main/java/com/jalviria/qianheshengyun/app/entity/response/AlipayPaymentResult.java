/*
 * Read-only holder of one alipaySign string, serializable with a fixed version id.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.io.Serializable;

public class AlipayPaymentResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String alipaySign;

	public String getAlipaySign() {
		return alipaySign;
	}
}
