/*
 * Lets the user pick a coupon for a pending payment or redeem a coupon code, then returns the
 * choice to the screen that started it. The payment parameters arrive in the launching Intent.
 * initData stores them, binds the adapter to a list this activity owns, and then either requests
 * the usable coupons or shows the offline view. parseCouponListData refills that shared list in
 * place, and setViewModel switches between the loading, empty, offline and content layouts.
 * Redeeming a code Base64-encodes it and sends it, and a successful reply reloads the coupon list.
 * Confirming finishes with result code 201 and the chosen entity in the "checkedCouponCode" extra.
 */
package com.jalviria.qianheshengyun.app.module.coupon;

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

import bx.UseCouponAdapter;
import au.ApiRequestTask;
import ay.Logger;
import ca.ApiConfig;
import cl.ApiClient;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.ClickUtil;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;
import com.jalviria.qianheshengyun.app.entity.RequestusableCouponsEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.ExchangeCouponRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.responseentity.UseCouponResponseEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.AdWebViewActivity;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import java.util.ArrayList;

public class UseCouponActivity extends SwipeBackActivity implements
		View.OnClickListener {

	protected static final String TAG = UseCouponActivity.class.getSimpleName();
	/** 可用优惠券适配器 **/
	private UseCouponAdapter mUseCouponAdapterAdapter;
	/** 付款时计算的所需参数 **/
	RequestusableCouponsEntity mRequestusableCouponsEntity;
	/** 优惠券列表数据 **/
	private ArrayList<CouponInfoEntity> mCouponInfoEntityList;
	/** 被选中的优惠券 **/
	CouponInfoEntity mCheckedCouponInfoEntity;
	DownRefreshUpMoreView mRefreshView;
	OnClickItemCallBack mOnClickItemCallBack;
	/** 加载数据等待框 **/
	private ProgressDialog mLoadingDialog;
	private ImageView mBackImg;
	private TextView mUseTipText;
	/** 优惠券输入框 **/
	private EditText mInputCouponEdit;
	/** 兑换按钮 **/
	private TextView mExchangeText;
	/** 使用优惠券的信息 **/
	private Button mSureBtn;
	/** 优惠券列表 **/
	private StickyListHeadersListView mCouponListview;
	/** 数据为空提示 **/
	private LinearLayout mNoDataLayout;
	/** 底部布局 **/
	private RelativeLayout mBottomLayout;
	/** 内容区域布局 **/
	private LinearLayout mContentLayout;
	/** 数据加载Item **/
	private View mLoadingView;
	/** 网络中断提示 **/
	private View mNoNetView;
	/**
	 * Page identifier passed to StatisticsUtil when the page resumes and when it pauses.
	 */
	private String mPage = "1029";
	/**
	 * Chooses the path in sendRequest. False shows the full-screen loading animation first; true
	 * requests at once and closes the refresh header when there is no network. This class only
	 * ever resets it to false.
	 */
	boolean isFresh = false;
	/**
	 * Code of a previously applied coupon, read from the "useCouponCode" extra, and possibly null.
	 * It is given to the adapter after each load, and the confirm button falls back to it when
	 * nothing was picked.
	 */
	private String historyCouponCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usecoupon);
		// Keeps the keyboard closed on entry even though the screen has a code input field.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// initView must run first, because initData attaches the adapter to mCouponListview and
		// may switch layouts through setViewModel.
		initView();

		initData();
		// Listeners are attached only when the Intent carried payment parameters. Otherwise
		// initData finishes early and mUseCouponAdapterAdapter stays null, so setting its callback
		// would throw.
		if (mRequestusableCouponsEntity != null)
			registerListener();
	}

	@Override
	protected void onPause() {
		StatisticsUtil.onPageEnd(this, mPage);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.onEvent(this, mPage);
	};

	private void initView() {
		setHeadTiltilAndVisibility(R.id.usecoupon_titlebar,
				View.VISIBLE, getResources()
						.getString(R.string.mycoupon_usecoupon), this, getResources().getString(R.string.mycoupon_usetip));
		mLoadingDialog = DialogUtil.createProgressDialog(
				getResources().getString(R.string.loading), this,
				Boolean.valueOf(true));
		mBackImg = (ImageView) findViewById(R.id.tittle_back);
        mUseTipText = (TextView) findViewById(R.id.title_save);
        mUseTipText.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
		mInputCouponEdit = (EditText) findViewById(R.id.edit_input_coupon);
		mExchangeText = (TextView) findViewById(R.id.tv_exchange);
		mRefreshView = (DownRefreshUpMoreView) findViewById(R.id.drumv_use_coupon_content);
		// Stops every view inside the refresh container, list rows included, from taking focus.
		mRefreshView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		mRefreshView.setRefreshEnabled(true);
		mCouponListview = (StickyListHeadersListView) findViewById(R.id.slhlv_use_coupon_listview);
		// Section headers scroll away with the rows instead of staying pinned to the top.
		mCouponListview.setAreHeadersSticky(false);
		
		mSureBtn = (Button) findViewById(R.id.btn_usecoupon_sure);
		mNoDataLayout = (LinearLayout) findViewById(R.id.layout_no_resources);
		mBottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
		mContentLayout = (LinearLayout) findViewById(R.id.layout_content);
		mLoadingView = findViewById(R.id.usecoupon_loading);
		mNoNetView = findViewById(R.id.usecoupon_nonet_layout);
	}

	private void registerListener() {
		mExchangeText.setOnClickListener(this);
		mSureBtn.setOnClickListener(this);
		mNoNetView.setOnClickListener(this);
		mBackImg.setOnClickListener(this);
		mUseTipText.setOnClickListener(this);
		mRefreshView.setHidKeyBoardListener(new HideKeyBoardListener(this));
		mRefreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		// The adapter's item callback and the list's item clicks both get helper objects that hold
		// this activity.
		mUseCouponAdapterAdapter.setOnClickItemCallBack(new TrolleyManager(this));
		mCouponListview.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtil reports as too fast are dropped for every button handled here.
		if(ClickUtil.isFastClick())
			return;
		switch (v.getId()) {
		case R.id.tv_exchange:
			StatisticsUtil.onEvent(this, "1359");
			String couponCode = mInputCouponEdit.getText().toString();
			// An empty code is rejected locally with a hint toast, and no request is sent.
			if(TextUtils.isEmpty(couponCode)){
				ToastUtil
				.showToast(
						this.getApplicationContext(),
						this.getResources()
								.getString(R.string.mycoupon_exchange_input_hint));
				return;
			}
			exchangeCoupon(couponCode);
			break;
		case R.id.btn_usecoupon_sure:
			Intent intent = new Intent();
			
			// If nothing was picked on this screen, the previously applied code is matched against
			// the loaded list. For example, a historyCouponCode of "A1" returns the entry whose
			// getCouponCode() is "A1", or null if none matches.
			if(mCheckedCouponInfoEntity == null && !TextUtils.isEmpty(historyCouponCode)&& mCouponInfoEntityList != null){
				for (CouponInfoEntity checkInfoEntity : mCouponInfoEntityList) {
					if(historyCouponCode.equals(checkInfoEntity.getCouponCode())){
						mCheckedCouponInfoEntity = checkInfoEntity;
						break;
					} 
				}
			}
			 
			// The statistics event depends on whether the chosen entity is still checked; a null
			// entity records neither event.
			if(mCheckedCouponInfoEntity!=null){
				if(mCheckedCouponInfoEntity.isChecked()){
					StatisticsUtil.onEvent(this, "1361");
				}else{
					StatisticsUtil.onEvent(this, "1360");
				}
			}
			// The extra carries the whole CouponInfoEntity, or null when nothing was chosen or
			// matched.
			intent.putExtra("checkedCouponCode", mCheckedCouponInfoEntity);
			setResult(201, intent);
			finish();
			break;
		case R.id.usecoupon_nonet_layout:
			// Tapping the offline view retries through sendRequest, which checks the network again
			// first.
			sendRequest();
			break;
		case R.id.tittle_back:
			hideKeyBoode(this);
			finish();
			break;
		case R.id.title_save:
			StatisticsUtil.onEvent(this, "1362");
			Intent intent2 = new Intent(this, AdWebViewActivity.class);
            // SINGLE_TOP reuses the web page activity if it is already on top of the task instead
            // of stacking another copy.
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent2.putExtra("url", "http://share.example/mark/20150413/qksm.html");
            startActivity(intent2);
			break;
		default:
			break;
		}
	}

	public void setOnClickItemCallBack(OnClickItemCallBack onClickItemCallBack) {
		this.mOnClickItemCallBack = onClickItemCallBack;
	}

	private void initData() {
		Intent intent = getIntent();
		// The payment parameters are required; without them the activity shows a toast and
		// finishes without loading anything.
		mRequestusableCouponsEntity = (RequestusableCouponsEntity)intent.getSerializableExtra("goodsEntity");
		historyCouponCode = intent.getStringExtra("useCouponCode");
		if(null == mRequestusableCouponsEntity){
			ToastUtil.showToast(this,
					getResources().getString(R.string.no_goods));
			this.finish();
			return;
		}
		Logger.debug(TAG, "\u603b\u7ebf=" + mRequestusableCouponsEntity.getShouldPay());
		// This list object is shared with the adapter for the activity's lifetime, so later loads
		// must clear and refill it rather than replace it.
		mCouponInfoEntityList = new ArrayList<CouponInfoEntity>();
		mUseCouponAdapterAdapter = new UseCouponAdapter(this, mCouponInfoEntityList);
		mCouponListview.setAdapter(mUseCouponAdapterAdapter);
		mUseCouponAdapterAdapter.notifyDataSetChanged();
		// Without a network the offline view (mode 2) is shown at once and no request is made.
		boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this);
		if (isNetworkAvailable) {
			sendRequest();
		} else {
			setViewModel(2);
		}
	}
	
	/**
	 * With no network this only shows a timeout toast, and if a refresh was in progress it closes
	 * the refresh header so the pull gesture ends.
	 */
	final void sendRequest(){
		boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this);
		if((!isNetworkAvailable)){
			ToastUtil2.show(
					this.getApplicationContext(),
					this.getResources().getString(
							R.string.connectTimeOut));
			if(isFresh){
				mRefreshView.finishRefresh();
			}
		}else{
			if(!isFresh){
				showLoadingAndRequest();
			}else{
				// The flag is cleared before the request, so the next call takes the animated
				// first-load path unless the flag is set again.
				isFresh = false;
				//请求可用优惠券
				requestCouponList(mRequestusableCouponsEntity);
			}
		}
	}
	
	/**
	 * 
	 * 功能描述：执行兑换优惠券
	 * 
	 * @param couponCode兑换码
	 */
	private void exchangeCoupon(String couponCode) {
		boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this);
		if(!isNetworkAvailable){
			ToastUtil2.show(
					this.getApplicationContext(),
					this.getResources().getString(
							R.string.net_exception));
		}else{
			byte[] bytes = couponCode.getBytes();
			// Base64.DEFAULT appends a line break, which trim removes; for example, the code
			// "AB12" is sent as "QUIxMg==".
			bytes = Base64.encode(bytes, Base64.DEFAULT);
			String encodeCouponCode = new String(bytes);
			encodeCouponCode = encodeCouponCode.trim();
			ExchangeCouponRequestEntity exchangeCouponRequestEntity = new ExchangeCouponRequestEntity();
			exchangeCouponRequestEntity.setCouponCode(encodeCouponCode);
			RequestParams requestParams = ApiClient.createRequestParams(
					"com_cmall_familyhas_api_ApiForCouponCodeExchange",
					JsonUtil.toJson(exchangeCouponRequestEntity),
					this.getApplicationContext());
			// The blocking progress dialog covers the exchange request; dismissDialog is the
			// method here that closes it.
			if(null != mLoadingDialog && !mLoadingDialog.isShowing()){
				mLoadingDialog.show();
			}
			ApiRequestTask taskTask = new ApiRequestTask(this);
			// The reply is typed as a plain BaseResponse because parseExchangeCouponData reads
			// only its result code and message.
			taskTask.request(ApiConfig.baseUrl + "com_cmall_familyhas_api_ApiForCouponCodeExchange",
					requestParams, BaseResponse.class, new DisableTrolleyListener(this));
		}
	}

	/**
	 * 
	 * 功能描述：请求优惠券列表数据
	 * 
	 * @param requestusableCoupons 付款时所要计算的参数
	 */
	final void requestCouponList(RequestusableCouponsEntity requestusableCoupons) {
		// The payment parameters are serialized whole as the JSON body of the available-coupon
		// request.
		RequestParams requestParams = ApiClient.createRequestParams(
				"com_cmall_sharpei_api_ApiGetAvailableCoupon",
				JsonUtil.toJson(requestusableCoupons),
				this.getApplicationContext());
		// Shows no loading UI itself; parseExchangeCouponData opens the dialog before calling it.
		ApiRequestTask taskTask = new ApiRequestTask(this);
		taskTask.request(
				ApiConfig.baseUrl
						+ "com_cmall_sharpei_api_ApiGetAvailableCoupon",
				requestParams, UseCouponResponseEntity.class,
				new DisableTrolleyHandler(this));
	}

	/**
	 * 
	 * 功能描述：解析优惠券列表返回数据
	 * 
	 * @param useCouponResponseEntity
	 */
	protected void parseCouponListData(UseCouponResponseEntity useCouponResponseEntity) {
		// A null response counts as a network error, and any result code other than 1 shows the
		// server's message. In both cases the list and the layouts are left as they were.
		if(useCouponResponseEntity == null){
			ToastUtil2.show(this, getResources().getString(R.string.error_net));
			return;
		}else if (useCouponResponseEntity.getResultCode() != 1) {
			ToastUtil2.show(this, useCouponResponseEntity.getResultMessage());
			return;
		}
		// The counts in the response, not the list sizes, decide which lists are read.
		int couponCount = useCouponResponseEntity.getCouponCount();
		int disableCouponCount = useCouponResponseEntity.getDisableCouponCount();
		// 清空上一次缓存数据
		mCouponInfoEntityList.clear();
		// For example, 2 usable and 1 unusable coupon give mode 0, with the two usable ones first
		// as status 3 and the unusable one after them as status 4. Zero of each gives the empty
		// view.
		if ((couponCount + disableCouponCount) == 0) {
			setViewModel(1);
		}else{
			setViewModel(0);
			if (couponCount != 0) {
				// 说明可用优惠券数量不为0
				ArrayList<CouponInfoEntity> couponList = useCouponResponseEntity.getCouponList();
				// 可用优惠券状态改为3
				for (CouponInfoEntity couponInfoEntity : couponList) {
					couponInfoEntity.setStatus(3); // ①已使用 ②未使用 ③可用 ④不可用
					Logger.debug(TAG, "couponInfoEntity=" + couponInfoEntity.toString());
				}

				mCouponInfoEntityList.addAll(couponList);
			}
			if (disableCouponCount != 0) {
				ArrayList<CouponInfoEntity> disableCouponList = useCouponResponseEntity.getDisableCouponList();
				// 不可用优惠券加入适配器
				// 不可用优惠券状态改为4
				for (CouponInfoEntity disableCoupon : disableCouponList) {
					disableCoupon.setStatus(4);
					Logger.debug(TAG, "disableCoupon=" + disableCoupon.toString());
				}
				mCouponInfoEntityList.addAll(disableCouponList);
			}
		}
		// The list size is checked again, so the layout matches what was actually added even when
		// the counts and the lists disagree.
		if (mCouponInfoEntityList == null || mCouponInfoEntityList.size() == 0) {
			setViewModel(1);
		} else {
			setViewModel(0);
		}
		//确定按钮为布局显示
		if(couponCount != 0){
			// This must come after setViewModel, because mode 0 always shows the bottom bar. With
			// 0 usable and 3 unusable coupons, the list is shown but the confirm bar is hidden.
			mBottomLayout.setVisibility(View.VISIBLE);
		}else{
			mBottomLayout.setVisibility(View.GONE);
		}
		// The previous code is passed to the adapter before notifyDataSetChanged, so the redraw
		// already sees it.
		mUseCouponAdapterAdapter.setHistoryCouponCode(historyCouponCode);
		mUseCouponAdapterAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * 功能描述：解析兑换优惠券返回数据
	 * 
	 * @param baseResponseEntity
	 */
	protected void parseExchangeCouponData(BaseResponse baseResponseEntity) {
		// Failures return before the input is cleared, so a rejected code stays in the field to be
		// corrected.
		if(baseResponseEntity == null){
			ToastUtil.showToast(this, this.getResources().getString(
					R.string.error_net));
			return;
		}else if (baseResponseEntity.getResultCode() != 1) {
			ToastUtil.showToast(this, baseResponseEntity.getResultMessage());
			return;
		}
		ToastUtil.showToast(
				this,
				this.getResources().getString(
						R.string.mycoupon_exchange_success));
		// The dialog is shown again if needed while the list reloads after a successful exchange.
		if (null != mLoadingDialog && !mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
		mInputCouponEdit.setText("");
		// Reloads with the original payment parameters, without the full-screen loading animation.
		requestCouponList(mRequestusableCouponsEntity);
	}
	
	/**
	 * 
	 * 功能描述： 设置界面的整体显示
	 * 0:显示listview 
	 * 1：显示没有数据
	 * 2：显示加载失败
	 * 3：显示正在加载
	 * 
	 * @param modelType
	 */
	private void setViewModel(int modelType) {
		// Each mode sets only the layouts it lists. Mode 3 leaves mRefreshView as it was, and mode
		// 1 keeps mContentLayout visible while hiding the list.
		switch (modelType) {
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
	
	private void showLoadingAndRequest(){
		setViewModel(3);
		ImageView loadingImage = (ImageView) mLoadingView
				.findViewById(R.id.pull_loading);
		loadingImage
				.setBackgroundResource(R.anim.pullrefreshloading);
		AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImage
				.getBackground();
		loadingAnimation.start(); 
		// The request waits for one full pass of the frame animation; eight frames of 100 ms each
		// would delay RequestCouponListTask by 800 ms.
		int animationTime = 0;
		for (int i = 0; i < loadingAnimation.getNumberOfFrames(); i++) {
			animationTime += loadingAnimation.getDuration(i);
		}
		// The Handler is created on the calling UI thread, so the task runs on the main looper.
		new Handler().postDelayed(new RequestCouponListTask(this), animationTime);
	}
	
	/**
	 * Hides only the loading view; the other layouts keep whatever setViewModel last set.
	 */
	final void dismissLoading(){
		mLoadingView.setVisibility(View.GONE);
	}
	
	/**
	 * Does nothing when the dialog is missing or already closed.
	 */
	final void dismissDialog(){
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
	
	public interface OnClickItemCallBack{
		public void onResult(int parentId, int childId);
	}
}
