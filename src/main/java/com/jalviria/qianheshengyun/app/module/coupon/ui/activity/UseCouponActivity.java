/*
 * Screen where the user picks a coupon for the order passed in the goodsEntity extra, can redeem a
 * new coupon code, and returns the choice to the caller. onCreate reads the extras, builds the
 * list and fetches the available and disabled coupons. A fetch starts after a loading animation,
 * or at once on pull-to-refresh; retries come from the no-network view. Results arrive through
 * CouponListRequestCallback in parseCouponListData. A redeemed code is sent Base64-encoded, and
 * the list reloads on success. setViewModel switches between the content, empty, no-network and
 * loading layouts.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ClickThrottle;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.RequestusableCouponsEntity;
import com.jalviria.qianheshengyun.app.entity.request.ExchangeCouponRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.UseCouponResponseEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.AdWebViewActivity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import coupon.adapter.CouponListAdapter2;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import app.utils.Logger;
import toast.ToastUtil;

import java.util.ArrayList;

public class UseCouponActivity extends SwipeBackActivity implements View.OnClickListener{
	protected final static String TAG = UseCouponActivity.class.getSimpleName();
	/**
	 * Coupon code the caller already used, from the useCouponCode extra. It is preselected in the
	 * adapter after each load and serves as the fallback choice on confirm.
	 */
	private String historyCouponCode;
	private EditText mInputCouponEdit;
	private TextView mExchangeText;//兑换券按钮
	private ImageView mBackImg;
	/**
	 * Package-visible so CouponListRequestCallback can end the pull-to-refresh when a response
	 * arrives.
	 */
	DownRefreshUpMoreView mRefreshView;
	private StickyListHeadersListView mCouponListview;
	private TextView mUseTipText;//使用说明
	private Button mSureBtn;//确定按钮
	/**
	 * Backing list shared with the adapter. parseCouponListData clears and refills this same
	 * instance, so the adapter sees each reload after notifyDataSetChanged.
	 */
	private ArrayList<CouponInfoEntity> mCouponInfoEntityList;
	private CouponListAdapter2 mUseCouponAdapterAdapter;
	/**
	 * Order data from the goodsEntity extra, sent as the parameters of every coupon-list request.
	 * When it is null, initData finishes the activity.
	 */
	RequestusableCouponsEntity mRequestusableCouponsEntity;
	private ProgressDialog mLoadingDialog;
	
	
	/**
	 * Set to true by UseCouponRefreshListener just before sendRequest. sendRequest resets it when
	 * a request goes out and skips the loading animation for that request.
	 */
	boolean isFresh = false;//是否是刷新操作
	private RelativeLayout mBottomLayout;//底部兑换布局
	private LinearLayout mNoDataLayout;//无内容布局
	private LinearLayout mContentLayout;//内容布局布局
	private View mLoadingView;//加载中显示界面
	private View mNoNetView;//无网络显示界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usecoupon);
		 // Keeps the soft keyboard hidden when the screen opens, even though it has a text field.
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initView();
		initData();
		// When the goodsEntity extra is missing, initData finishes the activity and never creates
		// the adapter. registerListener uses that adapter, so it runs only when the entity is
		// present.
		if(mRequestusableCouponsEntity!=null)
		registerListener();
	}
	@Override  
    protected void onPause() {  
 AnalyticsUtil.onPageEnd(UseCouponActivity.this, mPage);
  		super.onPause();  
 	} 
	  @Override  
	    protected void onResume() {  
	        super.onResume();  
	        AnalyticsUtil.onPageStart(this, mPage); 
	 } 
	/**
	 * Page id reported to analytics in onResume and onPause.
	 */
	private String mPage="1029";
	private void initView() {
		// The title bar's right-hand text (title_save) serves as the usage-tip link handled in
		// onClick.
		setHeadTiltilAndVisibility(R.id.usecoupon_titlebar, View.VISIBLE, getResources().getString(R.string.mycoupon_usecoupon),
				this,getResources().getString(R.string.mycoupon_usetip));
		mLoadingDialog = DialogUtils.createProgressDialog(getResources().getString(R.string.loading), this, true);
		mBackImg = (ImageView)findViewById(R.id.tittle_back);
		mUseTipText = (TextView)findViewById(R.id.title_save);
		mUseTipText.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
		mInputCouponEdit = (EditText)findViewById(R.id.edit_input_coupon);
		mExchangeText = (TextView)findViewById(R.id.tv_exchange);
		mRefreshView = (DownRefreshUpMoreView)findViewById(R.id.drumv_use_coupon_content);
		// Stops the refresh view's descendants from taking focus.
		mRefreshView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		mRefreshView.setPullUpEnabled(true);
		mCouponListview = (StickyListHeadersListView)findViewById(R.id.slhlv_use_coupon_listview);
        mCouponListview . setAreHeadersSticky ( false ); // 不使头固定在顶部粘

		mSureBtn = (Button)findViewById(R.id.btn_usecoupon_sure);
		mNoDataLayout= (LinearLayout)findViewById(R.id.layout_no_resources);
		mBottomLayout=(RelativeLayout)findViewById(R.id.layout_bottom);
		mContentLayout= (LinearLayout)findViewById(R.id.layout_content);
		mLoadingView = findViewById(R.id.usecoupon_loading);
		mNoNetView = findViewById(R.id.usecoupon_nonet_layout);
	}

	/**
	 * Must run after initData, because it sets a listener on the adapter created there.
	 */
	private void registerListener() {
		mExchangeText.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);
		mNoNetView.setOnClickListener(this);
		mBackImg.setOnClickListener(this);
		mUseTipText.setOnClickListener(this);
		mRefreshView.setHidKeyBoardListener(new UseCouponKeyboardListener(this));
		mRefreshView.setOnHeaderRefreshListener(new UseCouponRefreshListener(this));
		mUseCouponAdapterAdapter.setOnCouponSelectedListener(new CouponSelectListener(this));
		mCouponListview.setOnItemClickListener(new CouponItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// One throttle covers every button handled here, so a quick double tap cannot redeem or
		// confirm twice.
		if(ClickThrottle.isRapidClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.tv_exchange:
			AnalyticsUtil.onEvent(this,"1359");
			String couponCode = mInputCouponEdit.getText().toString();
			// An empty code only shows a hint toast; no request is sent.
			if(TextUtils.isEmpty(couponCode))
			{
				 ToastUtil.showText(
                         getApplicationContext(),
                         getResources().getString(R.string.mycoupon_exchange_input_hint));
			}else{
			exchangeCoupon(couponCode);
			}
			break;
		case R.id.btn_usecoupon_sure:
			Intent intent = new Intent();
			// If the user picked nothing, the loaded coupon whose code equals historyCouponCode is
			// taken. When nothing matches, the extra stays null.
			if(mCheckedCouponInfoEntity==null&&!TextUtils.isEmpty(historyCouponCode)&&mCouponInfoEntityList!=null){
				for(CouponInfoEntity couponInfo:mCouponInfoEntityList){
					if(historyCouponCode.equals(couponInfo.getCouponCode()))
					{
				mCheckedCouponInfoEntity = couponInfo;
				break;
					}
				}
			}
			if(mCheckedCouponInfoEntity!=null)
			{
				// A different analytics event is logged depending on whether the chosen coupon is
				// checked.
				if(mCheckedCouponInfoEntity.isChecked())
				{
					AnalyticsUtil.onEvent(this,"1361");
				}else{
					AnalyticsUtil.onEvent(this,"1360");
				}
			}
			// Returned under checkedCouponCode with result code 201 whether or not a coupon was
			// chosen.
			intent.putExtra("checkedCouponCode", mCheckedCouponInfoEntity);
			setResult(201, intent);
			finish();
			break;
		// Tapping the no-network view retries the load; isFresh is false here, so the loading
		// animation runs.
		case R.id.usecoupon_nonet_layout:
			sendRequest();
			break;
		case R.id.tittle_back:
			hideKeyBoode(this);
			finish();
			break;
		case R.id.title_save:
			AnalyticsUtil.onEvent(this,"1362");
			Intent ruleintent = new Intent(this, AdWebViewActivity.class);
			 ruleintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
             ruleintent.putExtra("url", "http://share.example/mark/20150413/qksm.html");
             startActivity(ruleintent);
             break;
		default:
			break;
		}
	}
	
	/**
	 * Set through setOnClickItemCallBack; CouponItemClickListener calls it only for rows with id
	 * 3.
	 */
	ItemClickCallback mOnClickItemCallBack;
	 /**
	  * Coupon chosen through CouponSelectListener, or the history fallback picked on confirm.
	  */
	 CouponInfoEntity mCheckedCouponInfoEntity;

	/**
	 * Callback for list-row clicks, receiving the row position and the row id narrowed to int.
	 */
	public interface ItemClickCallback {
		public void onItemChosen(int itemPosition, int position);
	}
	public void setOnClickItemCallBack(ItemClickCallback onItemClick) {
		this.mOnClickItemCallBack = onItemClick;
	}

	private void initData() {
		Intent intent = getIntent();
		
		// Both extras are read before the null check, so historyCouponCode is set even when the
		// activity then finishes.
		mRequestusableCouponsEntity=(RequestusableCouponsEntity)intent.getSerializableExtra("goodsEntity");
		historyCouponCode=(String)intent.getStringExtra("useCouponCode");
		if(mRequestusableCouponsEntity==null) {
			
			ToastUtil.showText(this, getResources().getString(R.string.no_goods));
			this.finish();
			return;
		}

		Logger.logInfo(TAG, "总线="+mRequestusableCouponsEntity.getShouldPay());
		mCouponInfoEntityList= new ArrayList<CouponInfoEntity>();
		// The adapter wraps the same list instance that parseCouponListData later fills.
		mUseCouponAdapterAdapter = new CouponListAdapter2(this,mCouponInfoEntityList);
		mCouponListview.setAdapter(mUseCouponAdapterAdapter);
		mUseCouponAdapterAdapter.notifyDataSetChanged();
		// With no network the no-network view is shown at once; tapping it calls sendRequest.
		if(NetworkUtils.isNetworkAvailable(this))
		sendRequest();
		else
			setViewModel(2);
		}
	
	//----------------------begin-----------------------网络请求响应-------------------------
	/**
	 * 根据网络是否可用选择合适的请求方式
	 */
	final void sendRequest(){
		if (!NetworkUtils.isNetworkAvailable(this)) {// 无网络连接
			ToastUtil.showText(getApplicationContext(), getResources().getString(R.string.connectTimeOut));
			// Ends the refresh header, because no request will run to end it.
			if(isFresh)
			mRefreshView.completeRefresh();
		} else {
			// The first load and retries show the loading animation, which posts the real request
			// afterwards. A pull-to-refresh request is sent at once and resets isFresh.
			if(!isFresh)
			showLoadingAndRequest();
			else{
				isFresh = false;
				requestCouponList(mRequestusableCouponsEntity);
			}
				
		}
	}
	//兑换券
	private void exchangeCoupon(String couponCode){
		// Without network only a toast is shown; the code stays in the input field.
		if (!NetworkUtils.isNetworkAvailable(this)) {// 无网络连接
			ToastUtil.showText(getApplicationContext(), getResources().getString(R.string.net_exception));
		} else {
			// Base64.DEFAULT ends the output with a newline, which trim removes before the code
			// goes into the request.
			byte[] encodeCouponCode=Base64.encode(couponCode.getBytes(), Base64.DEFAULT);
				
				String str = new String(encodeCouponCode).trim();
				ExchangeCouponRequestEntity request=new ExchangeCouponRequestEntity();
				request.setCouponCode(str);
		   	RequestParams params = RequestHelper.buildRequestParams(getApplicationContext(), request,
					"com_cmall_familyhas_api_ApiForCouponCodeExchange");
			
		   	// Not shown again while already showing or while the activity is finishing.
		   	if(mLoadingDialog!=null && !mLoadingDialog.isShowing()&&!isFinishing())
			mLoadingDialog.show();
			HttpHelper http = new HttpHelper(this);
			http.request(ApiEndpoints.BASE_URL+ "com_cmall_familyhas_api_ApiForCouponCodeExchange", params, BaseResponse.class,
					new ExchangeCouponRequestCallback(this));
			}
	}
	/**
	 * Sends the order entity to the available-coupon API; the result reaches parseCouponListData
	 * through CouponListRequestCallback. Called from CouponListRefreshTask, from a pull-to-refresh
	 * and after a successful exchange.
	 */
	final  void requestCouponList(RequestusableCouponsEntity entity){
		RequestParams params = RequestHelper.buildRequestParams(getApplicationContext(), entity,
				"com_cmall_sharpei_api_ApiGetAvailableCoupon");
		HttpHelper http = new HttpHelper(this);
		http.request(ApiEndpoints.BASE_URL+ "com_cmall_sharpei_api_ApiGetAvailableCoupon", params, UseCouponResponseEntity.class,
				new CouponListRequestCallback(this));
	}
	/**
	 * Rebuilds the list from a response. A null response gives a network-error toast and a result
	 * code other than 1 gives the server's message; both leave the old list and view unchanged.
	 */
	protected void parseCouponListData(UseCouponResponseEntity couponResponseEntity) {
		
		if(couponResponseEntity==null)//返回错误
		{
			ToastUtil.showText(this, getResources().getString(R.string.error_net));
			return;
		}

		if(couponResponseEntity.getResultCode()!=1)
		{
			ToastUtil.showText(this, couponResponseEntity.getResultMessage());
			return;
		}


		int availableCount = couponResponseEntity.getCouponCount();
		int unavailableCount=couponResponseEntity.getDisableCouponCount();
		mCouponInfoEntityList.clear();//先清空已存在的dataList数据,解决刷新时出现重影
		// Example: 2 available and 1 disabled give three rows, the available ones first with
		// status 3, then the disabled one with status 4. 0 and 0 show the empty view.
		if(availableCount+unavailableCount==0){
			setViewModel(1);
		}else{
			setViewModel(0);
			//可用的优惠券列表
			if(availableCount!=0){
			ArrayList<CouponInfoEntity> availbaleCouponList = couponResponseEntity.getCouponList();
			for (CouponInfoEntity couponInfoEntity : availbaleCouponList) {
				couponInfoEntity.setStatus(3);
				Logger.logInfo(TAG, "couponInfoEntity="+couponInfoEntity.toString());
			}
			mCouponInfoEntityList.addAll(availbaleCouponList);
			}
			if(unavailableCount!=0){
			ArrayList<CouponInfoEntity> disableCouponList = couponResponseEntity.getDisableCouponList();
			for (CouponInfoEntity disableCoupon : disableCouponList) {
				disableCoupon.setStatus(4);
				Logger.logInfo(TAG, "disableCoupon="+disableCoupon.toString());
			}
			mCouponInfoEntityList.addAll(disableCouponList);
			}
		}
		// Picks the view again from the list's actual size, which overrides the count-based choice
		// above.
		if(mCouponInfoEntityList==null ||mCouponInfoEntityList.size()==0){
			setViewModel(1);
		}else{
			setViewModel(0);

		}
		// setViewModel(0) always shows the bottom bar, so it is set here after it: visible only
		// when at least one coupon is usable.
		if(availableCount!=0){
			mBottomLayout.setVisibility(View.VISIBLE);
		}else{
			mBottomLayout.setVisibility(View.GONE);

		}
			//根据传递过来的使用券号选中相应的选项
			mUseCouponAdapterAdapter.selectCouponByCode(historyCouponCode);
			// Notified after the preselection so the list draws both the new rows and the selected
			// coupon.
			mUseCouponAdapterAdapter.notifyDataSetChanged();
	}
	
	/**
	 * A null response or a result code other than 1 shows a toast and stops. On success it clears
	 * the input, shows the dialog and reloads the list; the dialog is closed by that reload's
	 * callback.
	 */
	protected void parseExchangeCouponData(BaseResponse response) {
		if(response==null)
		{
			ToastUtil.showText(this, getResources().getString(R.string.error_net));
			return;
		}

		if(response.getResultCode()!=1)
		{
			ToastUtil.showText(this, response.getResultMessage());
			return;
		}
		ToastUtil.showText(this, getResources().getString(R.string.mycoupon_exchange_success));
		if(mLoadingDialog!=null && !mLoadingDialog.isShowing()&&!isFinishing())
			mLoadingDialog.show();
		mInputCouponEdit.setText("");
		requestCouponList(mRequestusableCouponsEntity);
	}
	
	
	//----------------------end-----------------------网络请求响应-------------------------
	
	//----------------------begin-----------------------------------辅助类------------------------
	//初始化界面状态，0-显示内容，1-显示无数据，2-显示无网络，3-正在加载中
	private void setViewModel(int state){
		// Each state sets the visibility of the layouts it covers. State 3 leaves mRefreshView as
		// it was, and unknown values change nothing.
		switch(state){
		case 0:
			mLoadingView.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.GONE);
			mNoNetView.setVisibility(View.GONE);
			mContentLayout.setVisibility(View.VISIBLE);
			mRefreshView.setVisibility(View.VISIBLE);
			mBottomLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			mContentLayout.setVisibility(View.VISIBLE);
			mRefreshView.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mNoNetView.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			mContentLayout.setVisibility(View.GONE);
			mRefreshView.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.GONE);
			mNoNetView.setVisibility(View.VISIBLE);
			break;
		case 3:
			mNoNetView.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.GONE);
			mContentLayout.setVisibility(View.GONE);
			mLoadingView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	/**
	 * Starts the loading animation and adds up its frame durations; for example, 8 frames of 100
	 * ms give 800 ms. CouponListRefreshTask is posted after that delay, so the request begins once
	 * one animation cycle has played.
	 */
	private void showLoadingAndRequest() {//显示loading动画和请求数据
		
		setViewModel(3);
		ImageView loadingImg = (ImageView) mLoadingView.findViewById(R.id.pull_loading);
		loadingImg.setBackgroundResource(R.anim.pullrefreshloading);
		AnimationDrawable background = (AnimationDrawable) loadingImg.getBackground(); 
		background.start();
		int totalTime=0;
		for (int i = 0; i < background.getNumberOfFrames(); i++) {
			totalTime+=background.getDuration(i);
		}
		// A Handler made with no arguments uses the calling thread's looper, here the main thread,
		// so the task runs on it.
		new Handler().postDelayed(new CouponListRefreshTask(this), totalTime); 
	}
	/**
	 * Hides only the loading view; the other layouts stay as setViewModel left them.
	 */
	final void dismissLoading(){
		mLoadingView.setVisibility(View.GONE);
	}
	/**
	 * Does nothing when the dialog is missing or already closed, so both callback paths can call
	 * it on every result.
	 */
	final void dismissDialog(){
		if(mLoadingDialog!=null && mLoadingDialog.isShowing())
			mLoadingDialog.dismiss();
	}
	
	//----------------------end-----------------------------------辅助类------------------------
}
