/*
 * Store variant of the order detail screen built on OrderDetailActivity. Through overrides it
 * swaps in store endpoints, a store goods adapter and the store logistics screen. It marks itself
 * as a tiny store, hides the invoice rows in the footer, and sets the online pay context's state
 * to 1.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.OrderDetailRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderOptionRequestEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;

import app.order.adapter.OrderDetailGoodsAdapter;
import app.order.adapter.StoreGoodsItemView;
import app.constants.ApiEndpoints;
import pay.PayContext;

/**
 * 
 * 小店订单详情
 * 
 */

public class StoreOrderDetailActivity extends OrderDetailActivity {
	
	private RelativeLayout mBillTitle;
	private RelativeLayout mBillType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set only after the base onCreate returns, so any code run inside the base onCreate still
		// sees the earlier value.
		isTinyStore = true;
	}

	@Override
	protected void initFootView() {
		super.initFootView();
		// Both rows are looked up in footView, which the base initFootView must inflate before
		// this runs.
		mBillTitle = (RelativeLayout)footView.findViewById(R.id.rl_billtitle);
		mBillType = (RelativeLayout)footView.findViewById(R.id.rl_billtype);
		mBillTitle.setVisibility(View.GONE);
		mBillType.setVisibility(View.GONE);
	}

	@Override
	protected RequestParams getOrderDetailRequestParams(OrderDetailRequestEntity entity) {
		return RequestHelper.buildRequestStoreParams(
				getApplicationContext(), entity, "order/detail");
	}

	@Override
	protected String getOrderDetailRequestUrl() {
		return ApiEndpoints.storeRootUrl + "order/detail";
	}
	
	@Override
	protected Intent getIntentActivity(Intent intent) {
		// The incoming intent is ignored; the returned intent targets StoreLogisticsLookActivity
		// and carries no extras of its own.
		return new Intent(this, StoreLogisticsLookActivity.class);
	}

	@Override
	protected RequestParams getCancelOrderRequestParams(OrderOptionRequestEntity entity,String orderCode) {
		// The given order code is passed as the builder's third argument; the cancel path comes
		// separately from getCancelOrderSuffix.
		return RequestHelper.buildRequestStoreParams(getApplicationContext(), entity,orderCode);
	}

	@Override
	protected String getCancelOrderSuffix() {
		return "order/cancel-order";
	}

	@Override
	protected String getRootUrl(){
		return ApiEndpoints.storeRootUrl;
	}

	@Override
	protected OrderDetailGoodsAdapter getOrderDetailAdapter() {
		return new StoreGoodsItemView(this);
	}

	@Override
	protected String getOrderConfirmSuffix() {
		return "order/confirm-received";
	}
	@Override
	protected PayContext getOnlinePayParams(){
		PayContext context = super.getOnlinePayParams();
		// Changes the context built by the base method before returning it, leaving its other
		// fields as the base set them.
		context.state = 1;
		return context;
	}

}
