/*
 * Shows one paged list of the user's coupons of a single type, unused or history, in a pull-down
 * list, with separate empty, network-error and loading-animation views. The view tree is built
 * once in onCreate and handed back again from onCreateView. onRefresh resets to page 1 and
 * onLoadMore advances pageNum. Both go through refreshCoupons, which either sends requestCoupons
 * or, on the first load or when loading was set from outside, plays a loading animation instead.
 * The flags firstLoad, refreshing, loading and loadable are package-visible state, and
 * handleResponse uses firstLoad and refreshing to decide whether to clear the adapter before
 * appending a page.
 */
package com.jalviria.qianheshengyun.app.module.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.CouponListAdapter;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonParser;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.CouponEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.QueryCouponRequestEntity;
import com.jalviria.qianheshengyun.app.module.BaseDialogFragment;

import config.ApiConstants;
import http.HttpRequestUtil;

/**
 * 优惠券列表，分页加载用户的优惠券信息
 */
public class CouponListFragment extends BaseDialogFragment implements
		PullDownView.PullDownListener {
	/** 未使用的优惠券 */
	public static final int TYPE_UNUSED = 0;
	/** 历史优惠券 */
	public static final int TYPE_HISTORY = 1;

	private View loadingView;

	private CouponListAdapter adapter;
	private ListView listView;
	PullDownView pullDownView;
	private Context context;

	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private ImageView emptyIcon;
	private View rootView;
	private boolean viewCreated;
	CouponEntity couponEntity;

	/**
	 * True during a pull-to-refresh and false during a load-more; it decides whether a response
	 * replaces the rows or appends to them.
	 */
	private boolean refreshing = false;

	/** 是否第一次加载 */
	boolean firstLoad = true;
	/** 当前页 */
	int pageNum = 1;

	private int couponType = -1;
	/**
	 * onVisibleData loads only while this is true; refreshCoupons sets it back to true when
	 * offline.
	 */
	boolean loadable = true;
	/**
	 * Set from outside through setLoading; when true, refreshCoupons takes the animation path and
	 * resets it to false.
	 */
	private boolean loading = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new CouponHandler(this);

	/**
	 * 创建指定类型的优惠券列表
	 * 
	 * @param couponType
	 *            优惠卷的类型
	 */
	public static CouponListFragment newInstance(int couponType) {
		// The type goes into the arguments so that onCreate can read it back; onCreate needs
		// non-null arguments, so this factory is the way to create the fragment.
		CouponListFragment fragment = new CouponListFragment();
		Bundle args = new Bundle();
		args.putInt("couponType", couponType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		couponType = getArguments().getInt("couponType");
		context = getActivity();
		// Inflated with no parent, because the container is only known in onCreateView.
		rootView = LayoutInflater.from(context).inflate(
				R.layout.fragment_couponlist, null);
		rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		initViews(rootView);
		// Lets onVisibleData run only after the views above exist.
		viewCreated = true;
	}

	private void initViews(View rootView) {
		emptyLayout = (RelativeLayout) rootView
				.findViewById(R.id.in_order_nonte);
		emptyText = (TextView) rootView.findViewById(R.id.tv_nonet_text);
		emptyIcon = (ImageView) rootView.findViewById(R.id.tv_account_icon);
		loadingView = rootView.findViewById(R.id.mycoupon_loading);
		pullDownView = (PullDownView) rootView
				.findViewById(R.id.ddlv_coupon_couponlist);
		pullDownView.setOnPullDownListener(this);
		pullDownView.setPullMode(true, 1);
		listView = pullDownView.getListView();
		adapter = new CouponListAdapter(getActivity());
		listView.setAdapter(adapter);
		emptyLayout.setOnClickListener(new NoNetRetryListener(this));
	}

	@Override
	protected void onVisibleData() {
		// Loads only when the page is visible, its views are built and loadable is true. Offline,
		// the error view appears only on the first load, so later offline calls leave the current
		// list as it is.
		if (userVisible && viewCreated && loadable) {
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				LogUtil.getInstance().debug("checkNetWork");
				onRefresh();
			} else if (firstLoad) {
				showNetworkError();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getSupportFragmentManager().saveFragmentInstanceState(
				this);
		// 如果rootView已有parent，先清空parent中的View
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
		}
		return rootView;
	}

	/**
	 * 显示无可用优惠券的提示，并隐藏列表内容
	 */
	private void showEmptyView() {
		emptyIcon.setBackgroundResource(R.drawable.ic_coupon_no);
		pullDownView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		// Any other couponType, such as the initial -1, leaves the empty text unchanged.
		switch (couponType) {
		case TYPE_UNUSED:
			emptyText.setText("说好的优惠券呢！");
			break;
		case TYPE_HISTORY:
			emptyText.setText("优惠券死翘翘");
			break;
		}
	}

	final void showListView() {
		pullDownView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示网络错误后的ui
	 */
	final void showNetworkError() {
		emptyIcon.setBackgroundResource(R.drawable.ku);
		pullDownView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText.setText(getActivity().getResources().getString(
				R.string.connectCanot));
	}

	/**
	 * Offline, it shows a toast, keeps the page loadable and stops a running pull-to-refresh
	 * indicator without sending a request.
	 */
	public void refreshCoupons() {
		if (getActivity() != null
				&& !NetworkUtil
						.isNetworkAvailable(getActivity())) {
			ToastUtil2
					.show(
							getActivity().getApplicationContext(), getActivity().getResources()
									.getString(R.string.net_exception));
			loadable = true;
			if (refreshing) {
				pullDownView.stopRefresh();
			}
			return;
		}
		// For example, the first visible load has firstLoad true, so it goes to the animation; a
		// later pull with loading false requests at once.
		if (!firstLoad && !loading) {
			requestCoupons();
		} else {
			loading = false;
			startLoadingAnimation();
		}
	}

	/**
	 * 请求数据
	 */
	final void requestCoupons() {
		CouponListCallback callback = new CouponListCallback(this,
				getActivity());
		QueryCouponRequestEntity entity = new QueryCouponRequestEntity();
		entity.setPageNum(pageNum);
		entity.setCouponLocation(couponType);
		RequestParams params = HttpRequestUtil.createParams(
				"com_cmall_familyhas_api_ApiGetAllCoupon",
				JsonUtil.toJson(entity), getActivity());
		HttpRequestUtil.send(ApiConstants.BASE_URL
				+ "com_cmall_familyhas_api_ApiGetAllCoupon", params, callback);
	}

	private void handleResponse(String data) {
		couponEntity = JsonParser.parse(data, CouponEntity.class);

		// The empty view is shown only on a first load or a refresh. A load-more page that is
		// null, failed or empty leaves the existing rows in place.
		if ((firstLoad || refreshing)
				&& (couponEntity == null || couponEntity.getResultCode() != 1
						|| couponEntity.getCouponInfoList() == null
						|| couponEntity.getCouponInfoList().size() == 0)) {
			showEmptyView();
		}

		if (couponEntity != null) {
			pullDownView.updatePagination(pageNum, couponEntity.getPagination());
		}

		if (couponEntity != null && couponEntity.getCouponInfoList() != null) {
			// A first load or a refresh replaces the rows, and firstLoad is cleared so that later
			// pages append.
			if (refreshing || firstLoad) {
				firstLoad = false;
				adapter.clear();
			}
			adapter.addData(couponEntity.getCouponInfoList());
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		pageNum = 1;
		refreshCoupons();
	}

	@Override
	public void onLoadMore() {
		// 统计上拉刷新事件
		StatisticsUtil.recordEvent(getActivity(), "1355");
		refreshing = false;
		firstLoad = false;
		// pageNum advances only when online or when no activity is attached, so an offline pull-up
		// keeps the same page (for example, it stays at 2) and refreshCoupons only shows a toast.
		if (getActivity() == null
				|| NetworkUtil.isNetworkAvailable(getActivity())) {
			pageNum++;
		}
		refreshCoupons();
	}

	public boolean getLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * The delay equals one pass of the animation; for example, 4 frames of 100 ms give 400 ms
	 * before StopLoadingRunnable runs. new Handler() binds to the calling thread's looper, so this
	 * is called on the UI thread.
	 */
	private void startLoadingAnimation() {
		pullDownView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		ImageView loadingImage = (ImageView) loadingView
				.findViewById(R.id.pull_loading);
		loadingImage.setBackgroundResource(R.anim.pullrefreshloading);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage
				.getBackground();
		animationDrawable.start();
		int duration = 0;
		for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
			duration += animationDrawable.getDuration(i);
		}
		new Handler().postDelayed(new StopLoadingRunnable(this), duration);
	}

	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

}
