/*
 * Lets an order be paid through a chosen payment method. onCreate reads the price, order code and
 * a default pay type code from the intent and preselects the matching radio button. It then asks
 * the server for the order's payment types. The pay button sends a second request for payment
 * details. Both requests report to requestListener, and onlinePay picks a payment SDK factory by
 * pay type code, handing it payHandler to receive the outcome.
 */
package com.jalviria.qianheshengyun.app.pay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import http.RequestCallback;

import log.AppLogger;

import com.dalsaza.sdk.pay.bean.PayParams;
import com.dalsaza.sdk.pay.factory.PayChannelFactory;
import com.dalsaza.sdk.pay.factory.WechatPayFactory;
import com.dalsaza.sdk.pay.factory.ZhifuPayFactory;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.util.CommonUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.requestentity.PayListRequest;
import com.jalviria.qianheshengyun.app.entity.requestentity.PayRequest;
import com.jalviria.qianheshengyun.app.entity.responseentity.PayListResultEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.PayResultEntity;
import com.jalviria.qianheshengyun.app.module.BaseActivity;

import config.ApiConfig;
import http.HttpRequestHelper;

public class PayListActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = PayListActivity.class.getSimpleName();

	private TextView textview_price;
	private RadioGroup rg_paylist;
	RadioButton rb_zhifupay;
	RadioButton rb_wechatpay;
	private Button button_pay;
	View paylist_line;

	String from;
	private String price;
	String orderCode;
	/**
	 * Holds a pay type code. It defaults to 449746280003 when the intent has none, and is compared
	 * in setDate, requestGetPayDetail and onlinePay.
	 */
	String payType;

	private ProgressDialog mDialog;

	PayResultEntity result;
	
	/**
	 * One callback serves both server calls, so it receives both PayListResultEntity and
	 * PayResultEntity responses.
	 */
	RequestCallback requestListener = new PayRequestCallback(this);
	/**
	 * Passed to the payment factory in onlinePay so that the payment result comes back to this
	 * activity.
	 */
	private Handler payHandler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paylist);

		// 指定头部标题
		setHeadTiltil(R.id.paylist_title, 0, "选择支付方式", this);

		// Intent data must be read before setDate shows the price and picks the radio button, and
		// before either request uses orderCode.
		getIntentDate();

		init();

		setDate();
		requestGetPaylistDetail();
	}

	private void getIntentDate() {

		// If there is no intent, every field stays null and payType gets no default.
		if (getIntent() != null) {
			from = getIntent().getStringExtra("from");
			price = getIntent().getStringExtra("price");
			orderCode = getIntent().getStringExtra("orderCode");
			payType = getIntent().getStringExtra("defultType");
			if (TextUtils.isEmpty(payType)) {
				payType = "449746280003";
			}
		}
	}

	private void init() {

		textview_price = (TextView) findViewById(R.id.tv_paylist_price);
		rg_paylist = (RadioGroup) findViewById(R.id.rg_paylist_radiogroup);
		rb_zhifupay = (RadioButton) findViewById(R.id.rb_paylist_zhifupay);
		rb_wechatpay = (RadioButton) findViewById(R.id.rb_paylist_wechatpay);
		button_pay = (Button) findViewById(R.id.bt_paylist_pay);
		paylist_line = findViewById(R.id.paylist_line);

		// Selection changes in the radio group go to PayTypeCheckedListener, which holds a
		// reference to this activity.
		rg_paylist.setOnCheckedChangeListener(new PayTypeCheckedListener(this));

		button_pay.setOnClickListener(this);
	}

	final void setDate() {
		textview_price.setText(price);

		// Two codes select the first button and one selects the other; any other code leaves the
		// checked state as it was.
		if ("449746280003".equals(payType) || "449716200001".equals(payType)) {
			rb_zhifupay.setChecked(true);
		} else if ("449746280005".equals(payType)) {
			rb_wechatpay.setChecked(true);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Tapping pay sends the payment request and also records analytics event 1402.
		case R.id.bt_paylist_pay:
			requestGetPayDetail();
			AnalyticsUtil.onEvent(this, "1402");
			break;
		}
	}

	private void requestGetPayDetail() {
		// Without a network only a toast is shown; no dialog opens and no request is sent.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(getApplicationContext(),
					getResources().getString(R.string.net_exception));
		} else {

			// The dialog opens before the request and is hidden only through closeDialog.
			openDialog();
			AppLogger.d(TAG, "http request");
			PayRequest payrequest = new PayRequest();

			// Code 449746280005 is sent with a suffix appended; every other code is sent
			// unchanged.
			if ("449746280005".equals(payType)) {
				payrequest.setPay_type("449746280005ShaPiGouAPP");
			} else {
				payrequest.setPay_type(payType);
			}

			payrequest.setOrder_code(orderCode);
			// The device IP is sent along with the order code.
			payrequest.setIp(CommonUtil.getIp());
			HttpRequestHelper helper = new HttpRequestHelper(
					getApplicationContext());
			RequestParams params = ApiRequestBuilder.build(
					getApplicationContext(), payrequest,
					"com_cmall_familyhas_api_ApiPaymentAll");
			helper.request(ApiConfig.baseUrl +"com_cmall_familyhas_api_ApiPaymentAll", params, PayResultEntity.class, requestListener);
		}
	}

	private void openDialog() {
		// Built lazily once and not cancelable, then reused by both requests.
		if (mDialog == null) {
			mDialog = CommonUtil.createProgressDialog("加载中..", this, false);
		}
		mDialog.show();
	}

	final void closeDialog() {
		CommonUtil.dismissDialog(mDialog);
	}

	private void requestGetPaylistDetail() {

		AppLogger.d(TAG, "http:requestGetPaylistDetail  request");

		// The same network check guards the payment-type request: when offline, it shows a toast
		// and sends nothing.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(getApplicationContext(),
					getResources().getString(R.string.net_exception));
		} else {

			openDialog();

			PayListRequest payrequest = new PayListRequest();
			payrequest.setOrder_code(orderCode);
			HttpRequestHelper helper = new HttpRequestHelper(
					getApplicationContext());
			RequestParams params = ApiRequestBuilder.build(
					getApplicationContext(), payrequest,
					"com_cmall_familyhas_api_ApiPaymentTypeAll");
			// This response also arrives at requestListener, the same callback as the payment
			// request.
			helper.request(ApiConfig.baseUrl +"com_cmall_familyhas_api_ApiPaymentTypeAll", params, PayListResultEntity.class, requestListener);
		}
	}

	final void onlinePay(PayParams payParmas, String payType) {

			PayChannelFactory payChannelFactory = null;
			// The payType parameter shadows the field, so the factory follows the caller's code,
			// not necessarily the current selection.
			if ("449746280003".equals(payType) || "449716200001".equals(payType)) {
				payChannelFactory = new ZhifuPayFactory();
			}
			// The codes do not overlap, so at most one factory is chosen.
			if ("449746280005".equals(payType)) {
				payChannelFactory = new WechatPayFactory();
			}

			// An unmatched code starts no payment.
			if (payChannelFactory != null) {
				payChannelFactory.pay(payParmas, this, payHandler);
			}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// pageStart and pageEnd both use page code 1044, so the visible period is bracketed under
		// one code.
		AnalyticsUtil.pageStart(this, "1044");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.pageEnd(this, "1044");
	}
}
