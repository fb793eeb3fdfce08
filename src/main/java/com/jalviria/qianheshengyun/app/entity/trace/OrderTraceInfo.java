/*
 * Carrier name, waybill and tracking steps for one package. KJTExpressDetailInfo is Serializable
 * too, so a whole package trace can be serialized when the list implementation is.
 */
package com.jalviria.qianheshengyun.app.entity.trace;

import java.io.Serializable;
import java.util.List;

/**
 * 一个包裹的物流信息.
 */
public class OrderTraceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String logisticse_name;
	private String waybill;
	private List<KJTExpressDetailInfo> expressList;

	public String getLogisticse_name() {
		return logisticse_name;
	}

	public String getWaybill() {
		return waybill;
	}

	public List<KJTExpressDetailInfo> getExpressList() {
		return expressList;
	}
}
