/*
 * Screen where the user types a coupon code to redeem it, while an explanation text and an example
 * picture are loaded from the server at creation. checkPwdInput reads the typed code into
 * couponCode. sendRequest Base64-encodes a code and posts it with an ExchangeCouponCallback, and
 * showHint turns a response into a toast; on success it returns result code 10 to the caller and
 * finishes. The request started in onCreate reports to a CouponExplainCallback, and
 * showCouponExplain fills the title, description and picture views. Analytics page start and end
 * are reported in onResume and onPause under mPager.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.AsyncImageLoader;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.ExchangeCouponRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.ExchangeCouponExplain;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import app.constants.ApiEndpoints;
import app.http.HttpHelper;

public class ExchangeCouponActivity extends SwipeBackActivity {
	/**
	 * Holds the last text read by checkPwdInput; it is package-private, so other classes in this
	 * package can read it.
	 */
	String couponCode;
	private EditText mExchangeEdit;
	private Button  mExchangeBtn;
	/**
	 * Page name handed to AnalyticsUtil; onResume and onPause pass the same value, so the start
	 * and end events pair up.
	 */
	private String mPager="1030";
    private  TextView  mTitleTextView;
    private TextView mDescriptionTextView;
    private ImageView  mExpainImageView;
	@Override
	public void onStart() {
		super.onStart();
		// Clears the field every time the activity becomes visible again, so a code typed before
		// leaving is not kept; mExchangeEdit is already bound because onCreate runs initView
		// first.
		mExchangeEdit.setText("");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views, and registerListener needs the
		// button that initView binds; the explanation request is sent last.
		setContentView(R.layout.activity_exchangecoupon);
		initView();
		registerListener();
		sendCouponExplain();
	}
	
	@Override
    public void onResume() {
		String page=null;
		if(mPager!=null){
			page=mPager;
		}
    	AnalyticsUtil.onPageStart(this, page);
    	super.onResume();
    }
	
	@Override
	public void onPause() {
		String page=null;
		if(mPager!=null){
			page=mPager;
		}
		AnalyticsUtil.onPageEnd(this, page);
		super.onPause();
	}
	
	private void initView(){
		setHeadTiltil(R.id.exchangecoupon_title, 0, getResources().getString(R.string.mycoupon_exchangecoupon), this);
		mExchangeEdit = (EditText)findViewById(R.id.edit_exchangecoupon);
		mExchangeBtn = (Button)findViewById(R.id.btn_exchangecoupon);
		mTitleTextView = (TextView) findViewById(R.id.tv_title);
		mDescriptionTextView = (TextView) findViewById(R.id.exchange_description);
		mExpainImageView = (ImageView) findViewById(R.id.coupon_pic);
		
	}
	private void registerListener(){
		mExchangeBtn.setOnClickListener(new ExchangeCouponClickListener(this));
	}
	
	final Boolean checkPwdInput(){
		// An empty field shows the input hint and returns false; any other text, spaces included,
		// passes and stays in couponCode.
		couponCode = mExchangeEdit.getText().toString();
		if("".equals(couponCode)|| couponCode == null){
			ToastUtil.showToast(this, getResources().getString(R.string.mycoupon_exchange_input_hint));
			return false;
		}
		return true;
	}
	
	
	final void showHint(BaseResponse response){
		// A null response is treated as a connection timeout. Result code 1 means success: the
		// keyboard is hidden, result 10 is set, and the screen finishes. MyCouponActivity checks
		// for exactly 10 on request 1001 to refresh its lists. Any other code shows the server's
		// message.
		if(response == null){
			ToastUtil.showToast(this, getResources().getString(R.string.connectTimeOut));
		}else if(response.getResultCode()==1){
			ToastUtil.showToast(this, getResources().getString(R.string.mycoupon_exchange_success));
			hideKeyBoode(this);
			setResult(10);//带值返回
			finish();
		}else{
			ToastUtil.showToast(this, response.getResultMessage()+"");
		}
	}
	
	final void sendRequest(String pwd) {
		// Without a network, nothing is sent and a toast reports the problem.
		if(!NetworkUtils.isNetworkAvailable(this)){
			ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.net_exception));
		}else{
			// The code is sent Base64-encoded. Base64.DEFAULT ends its output with a newline,
			// which trim removes; for example, "abc" becomes "YWJj\n" and then "YWJj".
			byte[] bt= Base64.encode(pwd.getBytes(), Base64.DEFAULT);
			String pwdBase =new String(bt).trim();
			ExchangeCouponRequestEntity entity = new ExchangeCouponRequestEntity();
			entity.setCouponCode(pwdBase);
			// The same API name builds the params and forms the URL suffix after
			// ApiEndpoints.BASE_URL.
			RequestParams params = RequestHelper.buildRequestParams(getApplicationContext(), entity, "com_cmall_familyhas_api_ApiForCouponCodeExchange");
			HttpHelper helper = new HttpHelper(this);
			helper.request(ApiEndpoints.BASE_URL+"com_cmall_familyhas_api_ApiForCouponCodeExchange", params, BaseResponse.class, new ExchangeCouponCallback(this));
		}
	}
	private void sendCouponExplain(){
		HttpHelper helper = new HttpHelper(this);
		// Built with a null entity, so no request-specific fields are supplied for this call.
		RequestParams params = RequestHelper.buildRequestParams(getApplicationContext(), null,"com_cmall_sharpei_api_ApiCouponCue");
		helper.request(ApiEndpoints.BASE_URL+"com_cmall_sharpei_api_ApiCouponCue", params, ExchangeCouponExplain.class, new CouponExplainCallback(this));
	}
	
	final void showCouponExplain(ExchangeCouponExplain couponExplain){
		// The title's parent container is made visible only when a title is present; otherwise it
		// keeps its layout visibility. The description is set in every case.
		if(!TextUtils.isEmpty(couponExplain.title)){
			((ViewGroup)mTitleTextView.getParent()).setVisibility(View.VISIBLE);
			mTitleTextView.setText(couponExplain.title);
		}
		mDescriptionTextView.setText(couponExplain.description);
		if(!TextUtils.isEmpty(couponExplain.pic)){
			// The example area is shown only when there is a picture URL, and the same URL and
			// image view are handed to both AsyncImageLoader and ImageLoader2.
			findViewById(R.id.example).setVisibility(View.VISIBLE);
			AsyncImageLoader.loadImage(mExpainImageView, couponExplain.pic, new Handler());
			ImageLoader2.displayImage(couponExplain.pic, mExpainImageView);
		}
	}
	
}
