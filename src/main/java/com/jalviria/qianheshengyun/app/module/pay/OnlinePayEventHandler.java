/*
 * Dispatches pay events to one of three actions: starting an online payment, or opening a
 * payment-method screen from the order details or the order list. onEvent only acts on PayContext
 * events whose module is "ONLINEPAY_MANAGER". Both screen-opening paths write a target class onto
 * the order's intent and then hand the order to IntentBus. The payment path picks a PayFactory
 * from the pay-type code and passes it the context's params, activity and handler.
 */
package com.jalviria.qianheshengyun.app.module.pay;

import event.Event;
import event.EventHandler;

import android.app.Activity;
import android.content.Context;

import com.dalsaza.sdk.pay.bean.PayParams;
import com.dalsaza.sdk.pay.factory.AliPayFactory;
import com.dalsaza.sdk.pay.factory.PayFactory;
import com.dalsaza.sdk.pay.factory.WeChatPayFactory;

import pay.PayContext;

import routing.IntentBus;

/**
 *  在线支付事件管理
 */
public class OnlinePayEventHandler extends EventHandler {

	@Override
	public void onEvent(Event event) {
		// Events of another type or module, or with an action matching none of the three strings,
		// pass through with no effect.
		if (event instanceof PayContext) {
			PayContext payContext = (PayContext) event;
			if ("ONLINEPAY_MANAGER".equals(event.getModule())) {
				// 发起在线支付(拿到支付所需的参数)
				if ("STIR_UP_ONLINE".equals(event.getAction())) {
					payOnline(payContext);
				}
				
				// 从订单详情界面中进入支付界面
				else if ("ORDER_DETAILS_OPEN_PAY_LIST".equals(event.getAction())) {
					openPayListFromOrderDetails(payContext);
				}
				
				// 从订单列表界面中进入支付界面
				else if ("ORDER_LIST_OPEN_PAY_LIST".equals(event.getAction())) {
					openPayListFromOrderList(payContext);
				}
			}
		}
	}
	


	/**
	 * 从订单列表界面中进入支付界面
	 */
	private void openPayListFromOrderList(PayContext payContext) {
		// A state of 0 selects PayListActivity; any other value, for example 1 or -1, selects
		// StorePayListActivity.
		if (payContext.state == 0) {
			payContext.getOrder().getIntent().setClass(payContext.getContext(),PayListActivity.class);
		}else{
			payContext.getOrder().getIntent().setClass(payContext.getContext(),StorePayListActivity.class);
		}
		// The order's own intent is changed, so the chosen class stays set on it after routing.
		IntentBus.getInstance().startRoute((Context)(Activity)payContext.getContext(), payContext.getOrder());
	}



	/**
	 * 从订单详情界面中进入支付界面
	 */
	private void openPayListFromOrderDetails(PayContext payContext) {
		// This uses the same state rule as the order-list path, but routes through
		// startActivityRoute.
		if (payContext.state == 0) {
			payContext.getOrder().getIntent().setClass(payContext.getContext(),PayListActivity.class);
		}else{
			payContext.getOrder().getIntent().setClass(payContext.getContext(),StorePayListActivity.class);
		}
		IntentBus.getInstance().startActivityRoute((Activity)payContext.getContext(), payContext.getOrder());
	}

	/**
	 * 在线支付
	 */
	private void payOnline(PayContext payContext) {
		// The pay-type code is read from getPayResult, not from the pay params.
		String payType = payContext.getPayResult();
		PayParams params = payContext.getPayParams();
		
		PayFactory factory = null;
		// Two codes share the Alipay factory. A code matching neither check leaves factory null,
		// so nothing is paid and no handler message is sent.
		if ("449716200001".equals(payType)|| ("449746280003".equals(payType))) {
			factory = new AliPayFactory();
		}
		if("449746280005".equals(payType)){			
			factory = new WeChatPayFactory();
		}
		
		if (factory != null) {
			factory.pay(params, payContext.getActivity(),
					payContext.getHandler());
		}
	}


}
