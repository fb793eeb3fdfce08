package com.jalviria.qianheshengyun.app.entity.response;

/**
 * 接口返回的公共部分: 结果码与结果信息
 */
public class BaseResponse {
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
}
