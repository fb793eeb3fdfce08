/*
 * Shows the buyer's browse history as a pull-down list fetched from a server API, and lets the
 * user open a product or clear the history. onCreate runs init, which looks up the views, wires
 * the listeners, adds a clear button to the title bar, binds the adapter to an empty mDataList,
 * and sends the first page request. The response goes to BrowseHistoryResponseCallback, which
 * receives this activity. That is why the list, adapter, page number and the request and dismiss
 * methods are package-visible and not private.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtil;
import com.jalviria.qianheshengyun.app.common.view.LoadingDialog;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.GetBrowseHistory;
import com.jalviria.qianheshengyun.app.entity.requestentity.BrowseHistoryRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.responseentity.BrowseHistoryResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseFrameSwipBackActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.HomeActivity;
import com.jalviria.qianheshengyun.app.module.product.ProductDetailNavigation;

import navigator.ActivityIntentParams;
import modulemanager.ModuleRegistry;
import httprequest.HttpRequestHelper;
import dialog.AlertDialogBuilder;
import adapter.BrowseHistoryAdapter;
import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */
public class BrowseHistoryActivity extends BaseFrameSwipBackActivity implements View.OnClickListener {

	LoadingDialog mLoadingDialog;//加载动画
	private ImageView mAniImageView;//加载动画
	PullDownView mPullDownView;//PullDownView
	List<GetBrowseHistory> mDataList;//浏览记录列表
	BrowseHistoryAdapter mAdapter;//配置器
	ListView mListView;//浏览记录列表
	LinearLayout mNoDataLinearLayout;//无数据展示界面
	/**
	 * Package-visible and never changed in this class; only code outside it reads or updates it.
	 */
	boolean isFirst = true; //判断是否第一次加载列表
	/**
	 * Sent as the page number by requestHistoryList. It starts at 1 and nothing here advances it,
	 * so loading a further page needs it raised before requestHistoryList is called again.
	 */
	int pageNum = 1;//页码
	TextView mClearTextView;//清空按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		findView();
		setListener();
		// onClick routes the clear action by R.id.tv_text, so this inflated layout's root view
		// needs that id for a tap on the clear button to reach clearHistoryRecord.
		mClearTextView = (TextView) View.inflate(this,
				R.layout.browsehistory_clear_textview, null);
		mClearTextView.setText(getString(R.string.clear));
		mClearTextView.setOnClickListener(this);
		navigationController.addRightView(mClearTextView);//顶部"清空"button
		setTitle(getString(R.string.browse_history_title));
		// The list and adapter exist before the first request, so the response callback always has
		// a list and adapter to fill.
		mDataList = new ArrayList<GetBrowseHistory>();
		mAdapter = new BrowseHistoryAdapter(this, mDataList);
		mListView.setAdapter(mAdapter);
		//请求浏览记录
		requestHistoryList();
	}

	private void findView() {
		mLoadingDialog = new LoadingDialog(this, android.R.style.Theme_Light_NoTitleBar);
		mAniImageView=(ImageView) findViewById(R.id.pull_loading);
		mAniImageView.setBackgroundResource(R.anim.pullrefreshloading);
		mPullDownView = (PullDownView) findViewById(R.id.lv_order_historylist);
		mNoDataLinearLayout = (LinearLayout) findViewById(R.id.ll_nodata_layout);
		// The list view belongs to the PullDownView, so both the adapter and the item clicks
		// attach to its inner list.
		mListView = mPullDownView.getListView();
	}
	
	private void setListener() {
		mPullDownView.setOnPullDownListener(new BrowseHistoryPullDownListener(this));
		mNoDataLinearLayout.findViewById(R.id.go).setOnClickListener(this);
		mListView.setOnItemClickListener(new BrowseHistoryItemClickListener(this));

	}

	/**
	 * Records event 1040 first. For a non-null item it puts the product code under "goodsNum",
	 * wraps it with this class name, and registers a navigation object under
	 * "PRODUCT_DETAIL_MANAGER". No activity is started directly here. For a null item only the
	 * event is recorded.
	 */
	final void goToProductDetial(GetBrowseHistory info) {
		AnalyticsUtil.recordEvent(getApplicationContext(), "1040");// 事件统计
		Intent intent = new Intent();
		if (info!=null) {
			intent.putExtra("goodsNum", info.getProductCode());
			ActivityIntentParams intentParams = new ActivityIntentParams(BrowseHistoryActivity.class.getName(),intent , info.getProductCode());
			ProductDetailNavigation navigation = new ProductDetailNavigation("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL", this, null);
			navigation.setIntentParams(intentParams);
			ModuleRegistry.getInstance().register("PRODUCT_DETAIL_MANAGER", navigation);
		}
	}

	@Override
	protected String initPageCode() {
		return "1008";
	}

	@Override
	protected int onLayoutInflate() {
		return R.layout.activity_browsehistory_list;
	}
	
	/**
	 * 点击响应
	 */
	@Override
	public void onClick(View v) {
		// Handles only the no-data "go" button and the title-bar clear button. Any other id falls
		// through with no effect.
		switch (v.getId()) {
		case R.id.go:
			go();
			break;
		case R.id.tv_text:
			clearHistoryRecord(); //清空浏览记录
			break;
		}
	}
	
	//跳转至首页
	private void go() {
		AnalyticsUtil.recordEvent((Context) BrowseHistoryActivity.this, "1393");// 事件统计
		Intent intent = new Intent(BrowseHistoryActivity.this, HomeActivity.class);
		// With CLEAR_TOP plus SINGLE_TOP, an existing HomeActivity in the task has the activities
		// above it finished and gets this intent as a new intent instead of being recreated. The
		// extra "flag" 66 is passed along for it to read.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("flag", 66);
		startActivity(intent);
	}
	
	/**
	 * 请求浏览记录
	 */
	final void requestHistoryList() {
		HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper(this);
		BrowseHistoryRequestEntity requestHistoryRequestEntity = new BrowseHistoryRequestEntity();
		// Each page request carries the current buyer type and pageNum. The same API name is given
		// to ApiRequestBuilder and used as the URL suffix.
		requestHistoryRequestEntity.setBuyerType(BuyerTypeUtil.getInstance().getBuyerType());
		requestHistoryRequestEntity.setPageNum(pageNum);
		RequestParams params = ApiRequestBuilder.build(this, requestHistoryRequestEntity,
				"com_cmall_familyhas_api_ApiGetBrowesHistory");
		mHttpRequestHelper.request(ApiConfig.baseUrl
				+ "com_cmall_familyhas_api_ApiGetBrowesHistory", params, BrowseHistoryResponseEntity.class,new BrowseHistoryResponseCallback(this));
	}

	final void dismissDialog() {
		// Both checks make this a no-op when the dialog was never created or is not showing, so
		// any callback path can call it.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 清空浏览记录
	 */	
	final void requestClearHistoryRecord(){
		HttpRequestHelper mHttpRequestHelper = new HttpRequestHelper(this);
		// Unlike the list request, the clear request sends a fresh entity with no buyer type or
		// page number set. It is answered as a plain BaseResponse.
		BrowseHistoryRequestEntity browseHistoryClearResponse = new BrowseHistoryRequestEntity();
		RequestParams params = ApiRequestBuilder.build(this, browseHistoryClearResponse,
				"com_cmall_familyhas_api_ApiForBrowesHistoryClear");
		mHttpRequestHelper.request(ApiConfig.baseUrl
				+ "com_cmall_familyhas_api_ApiForBrowesHistoryClear", params, BaseResponse.class, new ClearHistoryResponseCallback(this));
	}
	
	/**
	 * Records event 1410, then shows a confirm dialog. Nothing is sent at this point. Each button
	 * listener gets both this activity and the builder so it can act on the choice and close the
	 * dialog.
	 */
	private void clearHistoryRecord(){
		AnalyticsUtil.recordEvent(getApplicationContext(), "1410");// 清空浏览记录
		AlertDialogBuilder builder = new AlertDialogBuilder(
				BrowseHistoryActivity.this, null, true);
		builder.setTitle(getString(R.string.prompt));
		builder.setMessage(getString(R.string.clear_hint));
		builder.setNegativeButton("取消", new ClearHistoryCancelListener(this, builder))
				.setPositiveButton("确定", new ClearHistoryConfirmListener(this, builder)).show();
		
	}
}
