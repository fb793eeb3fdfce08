/*
 * Lets the user type a coupon code and redeem it. checkPwdInput copies the field into couponCode
 * and rejects empty input. sendRequest Base64-encodes the code and sends it through ApiRequestTask
 * with ExchangeResponseCallback. showHint reports whatever baseResponse holds; on result code 1 it
 * closes the screen with result code 10, the value MyCouponActivity checks.
 */
package com.jalviria.qianheshengyun.app.module.coupon;

import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.requestentity.ExchangeCouponRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;

import config.ApiConstants;
import http.HttpRequestUtil;
import request.ApiRequestTask;

/* 优惠券兑换界面 */
public class ExchangeCouponActivity extends SwipeBackActivity {
	private EditText mExchangeEdit;
	private Button mExchangeBtn;
	String couponCode;
	/**
	 * Page id passed to the statistics start and end calls in onResume and onPause.
	 */
	private String mPager = "1030";

	@Override
	public void onStart() {
		super.onStart();
		// Clears the code every time the screen becomes visible again.
		mExchangeEdit.setText("");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchangecoupon);
		initView();
		registerListener();
	}
	
	@Override
	public void onResume() {
		StatisticsUtil.recordPageStart(this,mPager);
		super.onResume();
	}
	
	@Override
	public void onPause() {
		StatisticsUtil.recordPageEnd(this,mPager);
		super.onPause();
	}

	// 初始化界面
	private void initView() {
		setHeadTiltil(R.id.exchangecoupon_title, 0, getResources().getString(
				R.string.mycoupon_exchangecoupon), this);
		mExchangeEdit = (EditText) findViewById(R.id.edit_exchangecoupon);
		mExchangeBtn = (Button) findViewById(R.id.btn_exchangecoupon);
	}

	// 注册监听器
	private void registerListener() {
		mExchangeBtn.setOnClickListener(new ExchangeClickListener(this));
	}

	final Boolean checkPwdInput() {
		couponCode = mExchangeEdit.getText().toString();
		// An empty code shows the input hint and blocks the request.
		if ("".equals(couponCode) || couponCode == null) {
			ToastUtil2.show(this,getResources().getString(
					R.string.mycoupon_exchange_input_hint));
			return false;
		}
		return true;
	}

	final void sendRequest(String couponCode) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.show(getApplicationContext(), getResources().getString(
					R.string.net_exception));
			return;
		}
		// Flag 0 is Base64.DEFAULT, which ends the output with a line break; trim removes it
		// before the code is sent.
		byte[] bs = Base64.encode(couponCode.getBytes(), 0);
		String encodeCode = new String(bs).trim();
		ExchangeCouponRequestEntity entity = new ExchangeCouponRequestEntity();
		entity.setCouponCode(encodeCode);
		RequestParams params = HttpRequestUtil.createParams(
				"com_cmall_familyhas_api_ApiForCouponCodeExchange",
				JsonUtil.toJson(entity), this);
		new ApiRequestTask(this).execute(ApiConstants.BASE_URL
				+ "com_cmall_familyhas_api_ApiForCouponCodeExchange", params,
				BaseResponse.class, new ExchangeResponseCallback(this));
	}

	final void showHint() {
		// A null response is reported as a timeout.
		if (baseResponse == null) {
			ToastUtil2.show(this, getResources().getString(
					R.string.connectTimeOut));
		} else if (baseResponse.getResultCode() == 1) {
			ToastUtil2.show(this, getResources().getString(
					R.string.mycoupon_exchange_success));
			hideKeyBoode(this);
			// Result code 10, together with request code 1001, makes MyCouponActivity reload its
			// coupon pages.
			this.setResult(10);
			this.finish();
		} else {
			// Any other result code shows the server's message.
			ToastUtil2.show(this, baseResponse.getResultMessage() + "");
		}
	}

	BaseResponse baseResponse = null;
}
