/*
 * Store variant of the order confirmation screen built on OrderConfirmActivity. It hides the
 * invoice, coupon and order-remark sections and some payment choices. It also sends both the
 * confirm and create requests to the store root URL. Each view override calls the base method
 * first and then hides views, so these hides are applied last.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmEndRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfrimResponseEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;

import app.constants.ApiEndpoints;

/**
 * 小店确认订单（隐藏发票、优惠券、订单留言及部分支付方式）
 * 
 */
public class StoreOrderConfirmActivity extends OrderConfirmActivity {

	/**
	 * 确认订单foot view初始化方法
	 */
	@Override
	protected void initFootView() {
		super.initFootView();
		//屏蔽发票信息
		mBillLayout.setVisibility(View.GONE);
		mRlCoupon.setVisibility(View.GONE);
		//屏蔽订单留言
		mOrderRemarkLayout.setVisibility(View.GONE);
		//屏蔽部分支付方式
		mPayTypeSelected.getChildAt(1).setVisibility(View.GONE);
		// Children 1 and 2 of the pay-type group are hidden by position, so reordering that layout
		// changes which payment options disappear.
		mPayTypeSelected.getChildAt(2).setVisibility(View.GONE);
	}
	
	/**
	 * 设置确认订单界面的一些状态
	 */
	@Override
	protected void setViewState(OrderConfrimResponseEntity responseEntity) {
		// Runs after the base state update, so hiding the remark section and pay child 1 is the
		// last visibility change for them.
		super.setViewState(responseEntity);
        //屏蔽订单留言
		mOrderRemarkLayout.setVisibility(View.GONE);
		//屏蔽部分支付方式
		mPayTypeSelected.getChildAt(1).setVisibility(View.GONE);
	}

	/**
	 * 订单生成链接
	 */
	@Override
	protected String getOrderCreateRequestURL() {
		return ApiEndpoints.storeRootUrl + "order/create";
	}

	/**
	 * 确认订单信息链接
	 */
	@Override
	protected String getOrderConfirmRequestURL() {
		// Each path suffix is repeated in the matching params builder below, so a path change must
		// be made in both places.
		return ApiEndpoints.storeRootUrl + "order/determination";
	}

	/**
	 * 订单生成 请求参数
	 */
	@Override
	protected RequestParams getOrderCreateRequestParams(
			OrderConfirmEndRequestEntity requestEntity) {
		return RequestHelper.buildRequestStoreParams(
				getApplicationContext(), requestEntity, "order/create");
	}

	/**
	 * 确认订单信息请求参数
	 */
	@Override
	protected RequestParams getOrderConfirmRequestParams(
			OrderConfirmRequestEntity entity) {
		return RequestHelper.buildRequestStoreParams(
				getApplicationContext(), entity, "order/determination");
	}
}
