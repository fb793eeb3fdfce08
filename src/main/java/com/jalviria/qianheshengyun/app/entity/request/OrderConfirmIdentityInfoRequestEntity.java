package com.jalviria.qianheshengyun.app.entity.request;

public class OrderConfirmIdentityInfoRequestEntity {
	//身份证号 idCard
	 private String idNumber;//String 是 身份证号码
	 private String operFlag;//String 是 操作标识       0:新增 1:修改
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	/**
	 * operFlag is a string, so compare the codes "0" and "1" as text, not as numbers.
	 */
	public String getOperFlag() {
		return operFlag;
	}
	public void setOperFlag(String operFlag) {
		this.operFlag = operFlag;
	}
	 
}
