/*
 * Holds the result of one operation: an int result code, a message, and the SKU code it relates
 * to.
 */
package com.jalviria.qianheshengyun.app.entity;

public class ResultStatus {
	/**
	 * An int that reads 0 until set, so an unset code cannot be told apart from a real 0.
	 */
	private int resultCode;
	private String sku_code;
	
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getSku_code() {
		return sku_code;
	}
	public void setSku_code(String sku_code) {
		this.sku_code = sku_code;
	}
	
	private String resultMessage;

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	@Override
	public String toString() {
		return "ResultStatus [resultCode=" + resultCode + ", sku_code="
				+ sku_code + ", resultMessage=" + resultMessage + "]";
	}
	
}
