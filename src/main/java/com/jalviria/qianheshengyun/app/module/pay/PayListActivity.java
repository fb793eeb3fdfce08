/*
 * Screen where the user picks a payment method for one order and then starts payment. onCreate
 * reads the order code, price, source and default type from the intent, binds the views, checks
 * the default button and requests the enabled methods. Pressing pay requests the payment
 * parameters. Both requests share one PayRequestCallback, which tells them apart by URL. The pay
 * response goes to onlinePay, and the SDK's outcome comes back through PayResultHandler. payType
 * is shared state: the intent, the radio listener and the callback write it, and the pay request
 * reads it. Subclasses swap endpoints and visibility through the protected hooks.
 */
package com.jalviria.qianheshengyun.app.module.pay;

import app.constants.ApiEndpoints;

import app.http.HttpCallback;
import app.http.HttpHelper;

import app.utils.Logger;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import com.dalsaza.sdk.pay.bean.PayParams;
import com.dalsaza.sdk.pay.factory.AliPayFactory;
import com.dalsaza.sdk.pay.factory.PayFactory;
import com.dalsaza.sdk.pay.factory.WeChatPayFactory;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.PayListRequest;
import com.jalviria.qianheshengyun.app.entity.request.PayRequest;
import com.jalviria.qianheshengyun.app.entity.response.PayListResultEntity;
import com.jalviria.qianheshengyun.app.entity.response.PayResultEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

/**
 * 支付方式
 *
 */
public class PayListActivity extends BaseActivity implements View.OnClickListener {

	/*-----------常量--------*/
    static final String TAG = PayListActivity.class.getSimpleName();
    
    
    /*----m-------控件---------*/
    /**
     * 支付宝支付方式
     */
    RadioButton rb_zhifupay;
    
    /**
     * 微信支付方式
     */
    protected RadioButton rb_wechatpay;
    
    /**
     * 微信支付分割线
     */
	protected View paylist_line;
    
    private TextView textview_price;
    private RadioGroup rg_paylist;
    /**支付按钮*/
    private Button button_pay;
    /**
     * 加载Dialog
     */
    private ProgressDialog mDialog;
    
    
    /*-------聚合-------*/
    /**
     * 支付金额
     */
    private String price;
    /**
     * Selected pay-type code. It starts from the intent, then follows the radio buttons and the
     * enabled-methods response.
     */
    String payType;
    /**
     * Read by PayResultHandler: "1" or "2" decide how the screen closes after a successful
     * payment.
     */
    String from;
    String orderCode;
    /**
     * Set by the callback from the pay response before onlinePay runs.
     */
    PayResultEntity result;
    
    
    
    /*-----------------监听-------------*/
    HttpCallback requestListener = new PayRequestCallback(this);

    /**
     * Passed to the pay SDK; every message it gets closes the dialog and shows the outcome.
     */
    private Handler payHandler = new PayResultHandler(this);
    
    
    /*-------------生命周期-----*/
    
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paylist);

        setHeadTiltil(R.id.paylist_title, 0, "选择支付方式", this);
        // Must run before setDate, which reads price and payType, and before the list request,
        // which needs orderCode.
        getIntentDate();
        init();
        setDate();
        // When this response returns it can hide buttons, change payType and re-check a button.
        requestGetPaylistDetail();
    }

    /**
     * 接受传递过来的参数
     */
    private void getIntentDate() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            price = getIntent().getStringExtra("price");//支付价钱
            orderCode = getIntent().getStringExtra("orderCode");//订单号
            payType = getIntent().getStringExtra("defultType");//订单支付类型
            // A missing or empty default becomes 449746280003, which setDate maps to the Alipay
            // button.
            if (TextUtils.isEmpty(payType)) {
            	payType = "449746280003";
			}
        }

    }

    protected void init() {
        textview_price = (TextView) findViewById(R.id.tv_paylist_price);
        rg_paylist = (RadioGroup) findViewById(R.id.rg_paylist_radiogroup);
        rb_zhifupay = (RadioButton) findViewById(R.id.rb_paylist_zhifupay);
        rb_wechatpay = (RadioButton) findViewById(R.id.rb_paylist_wechatpay);
        button_pay = (Button) findViewById(R.id.bt_paylist_pay);
        paylist_line = findViewById(R.id.paylist_line);
        
		// Registered before setDate, so checking a button there fires this listener and rewrites
		// payType; a default of 449716200001 becomes 449746280003.
		rg_paylist.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
        button_pay.setOnClickListener(this);
    }

    final void setDate() {
        textview_price.setText(price);
        // A code matching neither branch checks no button and leaves payType as received.
        if ("449746280003".equals(payType) || "449716200001".equals(payType)) {
            rb_zhifupay.setChecked(true);
        } else if("449746280005".equals(payType)){
        	rb_wechatpay.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_paylist_pay: // 开始支付
                requestGetPayDetail();
                // The analytics event is logged even when the request was skipped for lack of
                // network.
                AnalyticsUtil.onEvent(this, "1402");
                break;
            default:
                break;
        }
    }


    /**
     * 请求的URL
     */
    protected String getPayUrl() {
    	return ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiPaymentAll";
    }
    
    /**
     * 支付请求的参数
     */
    protected RequestParams getPayRequestParams(PayRequest request) {
		return RequestHelper.buildRequestParams(getApplicationContext(), request, "com_cmall_familyhas_api_ApiPaymentAll");
	}
    
    private void requestGetPayDetail() {

        // With no network only a toast appears and no dialog opens.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.net_exception));
        } else {
            openDialog();
            Logger.logInfo(TAG, "http request");
            PayRequest request = new PayRequest();
            // The WeChat code is sent with a fixed suffix appended; every other code is sent
            // unchanged.
            if ("449746280005".equals(payType)) {
				request.setPay_type("449746280005ShaPiGouAPP");
			}else{				
				request.setPay_type(payType);
			}
            request.setOrder_code(orderCode);
            request.setIp(DeviceUtils.getIpAddress());
            
            HttpHelper httpHelper = new HttpHelper(getApplicationContext());
            RequestParams params = getPayRequestParams(request);
            // The callback recognises this response by comparing its URL with getPayUrl.
            httpHelper.request(getPayUrl(), params, PayResultEntity.class, requestListener);
        }

    }

    private void openDialog() {
        // One dialog is created lazily and reused by both requests.
        if (null == mDialog) {
            mDialog = DialogUtils.createProgressDialog("加载中..", this, false);
        }
        mDialog.show();
    }

    final void closeDialog() {
        // Shared by the callback and the result handler to close the loading dialog.
        DialogUtils.dismissDialog(mDialog);
    }

    /**
     * 获取当前的支付方式
     */
    private void requestGetPaylistDetail() {

        Logger.logInfo(TAG, "http:requestGetPaylistDetail  request");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.net_exception));
        } else {
            openDialog();
            PayListRequest request = new PayListRequest();
            request.setOrder_code(orderCode);

            HttpHelper httpHelper = new HttpHelper(getApplicationContext());
            RequestParams params = getPayTypeRequestParams(request);
            // Same listener as the pay request; the callback routes this response by matching
            // getPayTypeUrl.
            httpHelper.request(getPayTypeUrl(), params, PayListResultEntity.class, requestListener);
        }

    }
    
    /**
     * 请求的URL
     */
    protected String getPayTypeUrl() {
    	return ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiPaymentTypeAll";
    }
    
    /**
     * 支付方式请求的参数
     */
    protected RequestParams getPayTypeRequestParams(PayListRequest request) {
    	return RequestHelper.buildRequestParams(getApplicationContext(), request, "com_cmall_familyhas_api_ApiPaymentTypeAll");
    }

    
    /**
     * 检查是否开通了微信支付功能
     */
    protected void setPayTypeView(PayListResultEntity entity) {
    	// Stops at the first WeChat code and leaves the button and divider visible. Each other
    	// entry before it hides them, so a list without that code hides them, and an empty list
    	// leaves them as they were.
    	List<String> types = entity.getPaymentTypeAll();
		for (String string : types) {
			if ("449746280005".equals(string)) {
				rb_wechatpay.setVisibility(View.VISIBLE);
				paylist_line.setVisibility(View.VISIBLE);
				break;
			}else{
				rb_wechatpay.setVisibility(View.GONE);
				paylist_line.setVisibility(View.GONE);
			}
		}
	}
    
    
    /**
     * 在线支付通用方法
     * @param params 支付参数
     * @param payType 支付类型
     */
	final void onlinePay(PayParams params,String payType) {
		// Each check overwrites the previous one. Both Alipay codes pick the same factory, and any
		// other code pays nothing.
		PayFactory factory = null;
		if ("449746280003".equals(payType)) {
			factory = new AliPayFactory();
		}
		if ("449716200001".equals(payType)) {
			factory = new AliPayFactory();
		}
		if("449746280005".equals(payType)){			
			factory = new WeChatPayFactory();
		}
		if (factory != null) {
			// The SDK reports its result by sending messages to payHandler.
			factory.pay(params, PayListActivity.this, payHandler);
		}
	}
    

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with the end call in onPause.
        AnalyticsUtil.onPageStart(this, "1044");
    }


    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtil.onPageEnd(this, "1044");
    }
    
}
