/*
 * Store variant of the payment-method screen. The flow is the same, but both requests go to store
 * endpoints built with buildRequestStoreParams, and the WeChat option is never shown.
 * PayRequestCallback matches URLs through these overridden getters, so store responses still reach
 * the right branches.
 */
package com.jalviria.qianheshengyun.app.module.pay;

import app.constants.ApiEndpoints;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.PayListRequest;
import com.jalviria.qianheshengyun.app.entity.request.PayRequest;
import com.jalviria.qianheshengyun.app.entity.response.PayListResultEntity;

/**
 * 店铺支付方式实现类
 * 
 */
public class StorePayListActivity extends PayListActivity {

	@Override
	protected void init() {
		super.init();
		// Hidden right after the views are bound, before any response arrives.
		rb_wechatpay.setVisibility(View.GONE);
	}

	@Override
	protected void setPayTypeView(PayListResultEntity entity) {
		// Ignores the entity, so WeChat stays hidden even when the server lists it.
		paylist_line.setVisibility(View.GONE);
		rb_wechatpay.setVisibility(View.GONE);
	}

	@Override
	protected String getPayUrl() {
		// Must differ from getPayTypeUrl, or the callback could not tell the two responses apart.
		return ApiEndpoints.storeRootUrl + "order/in-app-pay";
	}

	@Override
	protected RequestParams getPayRequestParams(PayRequest request) {
		return RequestHelper.buildRequestStoreParams(getApplicationContext(),
				request, "order/in-app-pay");
	}

	@Override
	protected String getPayTypeUrl() {
		return ApiEndpoints.storeRootUrl + "order/get-payment-type";
	}

	@Override
	protected RequestParams getPayTypeRequestParams(PayListRequest request) {
		return RequestHelper.buildRequestStoreParams(getApplicationContext(),
				request, "order/get-payment-type");
	}


}
