/*
 * Read-only, Java-serializable invoice title, value and type as strings; OrderDetailResponseEntity
 * holds one, and a getter returns null for any field never filled.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 订单的发票信息: 抬头、内容与类型.
 */
public class InvoiceInformation implements Serializable {
	private static final long serialVersionUID = 1L;

	private String invoiceInformationTitle;
	private String invoiceInformationValue;
	private String invoiceInformationType;

	public String getInvoiceInformationTitle() {
		return invoiceInformationTitle;
	}

	public String getInvoiceInformationValue() {
		return invoiceInformationValue;
	}

	public String getInvoiceInformationType() {
		return invoiceInformationType;
	}
}
