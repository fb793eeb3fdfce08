/*
 * Base of response entities. Subclasses inherit a read-only int result code and a message string,
 * and resultCode stays 0 unless filled.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.io.Serializable;

/**
 * 接口返回的公共部分: 结果码与结果信息
 */
public class BaseResponse implements Serializable {
	/**
	 * 结果码, 1 表示成功
	 */
	private int resultCode;

	private String resultMessage;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	/**
	 * 商品标签, 有标签的接口返回时才有值
	 */
	public String[] getTag() {
		return null;
	}
}
