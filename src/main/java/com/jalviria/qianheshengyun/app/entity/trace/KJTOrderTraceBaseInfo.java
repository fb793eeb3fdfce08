/*
 * Response holding one OrderTraceInfo per package, each with its own list of tracking steps.
 */
package com.jalviria.qianheshengyun.app.entity.trace;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import java.util.List;

public class KJTOrderTraceBaseInfo extends BaseResponse {
	private List<OrderTraceInfo> orderTraceInfos;

	public List<OrderTraceInfo> getOrderTraceInfos() {
		return orderTraceInfos;
	}
}
