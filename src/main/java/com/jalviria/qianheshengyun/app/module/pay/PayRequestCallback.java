/*
 * Receives both HTTP responses for PayListActivity and routes each one by comparing its URL with
 * the activity's two endpoint getters, so subclass endpoints reach the same branches. A pay
 * response is turned into PayParams and handed to onlinePay. A method-list response changes which
 * radio buttons show and may switch payType. The callback writes the activity's fields result and
 * payType directly.
 */
package com.jalviria.qianheshengyun.app.module.pay;

import app.http.HttpCallback;
import app.http.HttpContext;

import app.utils.Logger;

import android.view.View;

import java.util.List;

import com.dalsaza.sdk.pay.bean.PayParams;
import com.dalsaza.sdk.pay.bean.WeChatpaymentResult;
import com.jalviria.qianheshengyun.app.entity.response.AlipayPaymentResult;
import com.jalviria.qianheshengyun.app.entity.response.PayListResultEntity;
import com.jalviria.qianheshengyun.app.entity.response.PayResultEntity;

class PayRequestCallback extends HttpCallback {

	final PayListActivity activity;

	PayRequestCallback(PayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url, HttpContext context) {
		super.onSuccess(url, context);
		Logger.logInfo(PayListActivity.TAG, "http onSuccess");
		// Exact string match against the getter; a URL matching neither getter is ignored.
		if (url.equals(activity.getPayUrl())) {
			activity.result = (PayResultEntity) context
					.getResult();
			// This branch leaves the dialog open; PayResultHandler closes it when the SDK posts a
			// message.
			if (activity.result != null) {
				// 支付宝>
				if ("449746280003".equals(activity.payType)
						|| "449716200001".equals(activity.payType)) {
					AlipayPaymentResult alipay = activity.result.getAlipayPaymentResult();
					PayParams pp = new PayParams();
					pp.setAliSign(alipay.getAlipaySign());
					// Both Alipay codes are paid as 449746280003, and only the sign is set on the
					// params.
					activity.onlinePay(pp,"449746280003");
				}
				// 微信支付>
				else if ("449746280005".equals(activity.payType)) {
					WeChatpaymentResult weChatpaymentResult = activity.result.getWeChatpaymentResult();
					// The params are built from the WeChat result, then given the order code.
					PayParams pp = new PayParams(weChatpaymentResult);
					pp.setOrderCode(activity.orderCode);
					activity.onlinePay(pp,"449746280005");
				}
			}
		}else if (url.equals(activity.getPayTypeUrl())) {
			Logger.logInfo(PayListActivity.TAG, "http:requestGetPaylistDetail onSuccess");
			PayListResultEntity result = (PayListResultEntity) context
					.getResult();
			if(result != null){
				if (result.getPaymentTypeAll().size() > 0) {
					List<String> types = result.getPaymentTypeAll();
					// For ["449746280005", "449746280003"], the first entry hides Alipay, sets
					// payType to WeChat and reruns setDate; the second entry shows Alipay again
					// and stops, while WeChat stays selected.
					for (String string : types) {
						if ("449746280003".equals(string)
								|| "449716200001".equals(string)) {
							activity.rb_zhifupay.setVisibility(View.VISIBLE);
							break;
						}else{
							activity.rb_zhifupay.setVisibility(View.GONE);
							activity.payType = "449746280005";
							activity.setDate();
						}
					}
					// Runs after the loop; in the store subclass this hides WeChat whatever the
					// list holds.
					activity.setPayTypeView(result);
				}
			}
			
			// The dialog closes even when the result is null or the list is empty.
			activity.closeDialog();
		}
	}

	@Override
	public void onFailure(String url, HttpContext context) {
		super.onFailure(url, context);
		// Both requests share this path: close the dialog and show a network error toast.
		activity.closeDialog();
		activity.showToast("网络连接出错");
	}

	@Override
	public void onRetry(String url, HttpContext context) {
		super.onRetry(url, context);
		// On retry only the dialog closes; no message is shown.
		activity.closeDialog();
	}

}
