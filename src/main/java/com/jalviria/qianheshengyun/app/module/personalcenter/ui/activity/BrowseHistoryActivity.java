/*
 * Shows the user's browse history in a pull-down list and lets them open a product's detail, clear
 * the history, or go to the home screen from the empty state. init wires views and listeners,
 * builds an adapter over mDataList and sends the first page request. The pull listener, item
 * listener, dialog listeners and HTTP callbacks are separate classes given this activity; the
 * package-visible fields and final methods such as requestHistoryList and dismissDialog are what
 * they can reach. Clearing goes through a confirm dialog before requestClearHistoryRecord posts
 * the clear request.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.view.LoadingDialog;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.GetBrowseHistory;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.BrowseHistoryRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.BrowseHistoryResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseFrameSwipBackActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import app.adapters.BrowseHistoryAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import app.product.detail.GoodsDetailEvent;
import event.EventBus;
import routing.RoutedIntent;
import ui.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Category 浏览历史
 * 
 */
public class BrowseHistoryActivity extends BaseFrameSwipBackActivity implements View.OnClickListener {
	List<GetBrowseHistory> mDataList;
	BrowseHistoryAdapter mAdapter;
	LoadingDialog mLoadingDialog;
	PullDownView mPullDownView;
	ListView mListView;
	LinearLayout mNoDataLinearLayout;
	TextView mClearTextView;
	
	boolean isFirst = true;

	/**
	 * 页码数
	 */
	int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		findView();
		setListener();
		// The clear text view is inflated from its own layout and set as the navigation bar's
		// right view; onClick handles the tv_text case by starting the clear confirmation.
		mClearTextView = (TextView) View.inflate(this, R.layout.browsehistory_clear_textview, null);
		mClearTextView.setText(getString(R.string.clear));
		mClearTextView.setOnClickListener(this);
		navigationController.setRightView(mClearTextView);
		this.setTitle(getString(R.string.browse_history_title));
		// The list must exist before the adapter is built over it and before the first request is
		// sent.
		mDataList = new ArrayList<GetBrowseHistory>();
		mAdapter = new BrowseHistoryAdapter(BrowseHistoryActivity.this, mDataList);
		mListView.setAdapter(mAdapter);
		requestHistoryList();
	}

	private void findView() {
		mLoadingDialog = new LoadingDialog(this, android.R.style.Theme_Light_NoTitleBar);
		mPullDownView = (PullDownView) findViewById(R.id.lv_order_historylist);
		mNoDataLinearLayout = (LinearLayout) findViewById(R.id.ll_nodata_layout);
		// The ListView comes from the PullDownView, so findView must run before setListener
		// attaches the item listener to it.
		mListView = mPullDownView.getListView();
	}

	private void setListener() {
		mPullDownView.setOnPullDownListener(new BrowseHistoryPullListener(BrowseHistoryActivity.this));
		mNoDataLinearLayout.findViewById(R.id.go).setOnClickListener(this);
		mListView.setOnItemClickListener(new BrowseHistoryItemListener(BrowseHistoryActivity.this));
	}

	/**
	 * Does nothing for a null item, though the analytics event still fires; otherwise it puts the
	 * product code under "goodsNum", wraps the intent in a RoutedIntent and posts an open-detail
	 * event on the "PRODUCT_DETAIL_MANAGER" channel instead of starting an activity itself.
	 */
	final void goToProductDetial(GetBrowseHistory gbh) {
		AnalyticsUtil.onEvent(getApplicationContext(), "1040");
		Intent intent = new Intent();
		if (gbh != null) {
			intent.putExtra("goodsNum", gbh.getProductCode());
			RoutedIntent routedIntent = new RoutedIntent(BrowseHistoryActivity.class.getName(), intent, gbh.getProductCode());
			GoodsDetailEvent event = new GoodsDetailEvent(
					"PRODUCT_DETAIL_MANAGER",
					"OPEN_GOODS_DETAIL", BrowseHistoryActivity.this, null);
			event.setRoute(routedIntent);
			EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", event);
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go:
			go();
			break;
		case R.id.tv_text:
			clearHistoryRecord();
			break;
		default:
			break;
		}
	}

	private void go() {
		AnalyticsUtil.onEvent((Context) BrowseHistoryActivity.this, "1393");
		Intent intent = new Intent(BrowseHistoryActivity.this, HomeActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity instance instead of
		// stacking a new one, passing the extra "flag" set to 66.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("flag", 66);
		startActivity(intent);
	}

	/**
	 * 
	 * @category 发送请求
	 */
	final void requestHistoryList() {
		HttpHelper helper = new HttpHelper(this);
		BrowseHistoryRequestEntity request = new  BrowseHistoryRequestEntity();
		request.setBuyerType(UserSession.getInstance().getBuyerType());
		// Only the buyer type and the current pageNum, starting at 1, are sent; the reply goes to
		// BrowseHistoryLoadCallback.
		request.setPageNum(pageNum);
		RequestParams params = RequestHelper.buildRequestParams(BrowseHistoryActivity.this, request, "com_cmall_familyhas_api_ApiGetBrowesHistory");
		helper.request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiGetBrowesHistory", params, BrowseHistoryResponseEntity.class,
				new BrowseHistoryLoadCallback(BrowseHistoryActivity.this));
	}

	final void dismissDialog() {
		// Dismisses only when the dialog exists and is showing, so repeated calls do nothing more.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 请求清除浏览记录
	 */
	final void requestClearHistoryRecord() {
		HttpHelper helper = new HttpHelper(this);
		// The clear request sends an empty BrowseHistoryRequestEntity and parses the reply only as
		// a BaseResponse.
		RequestParams params = RequestHelper.buildRequestParams(this, new BrowseHistoryRequestEntity(), "com_cmall_familyhas_api_ApiForBrowesHistoryClear");
		helper.request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiForBrowesHistoryClear", params, BaseResponse.class, new BrowseHistoryClearCallback(this));
	}

	/**
	 * @category 清除浏览记录
	 */
	private void clearHistoryRecord() {
		AnalyticsUtil.onEvent(getApplicationContext(), "1410");

		CustomDialog dialog = new CustomDialog(BrowseHistoryActivity.this, null, true);
		dialog.setTitle(getString(R.string.prompt));
		dialog.setSecondContent(getString(R.string.clear_hint));
		// The confirm slot carries the "取消" (cancel) label with the cancel listener, and the close
		// slot carries "确定" (OK) with the listener that confirms clearing.
		dialog.setConfirmButton("取消", new BrowseHistoryCancelListener(BrowseHistoryActivity.this, dialog))
			.setCloseButton("确定", new BrowseHistoryClearConfirmListener(BrowseHistoryActivity.this, dialog)).show();
	}
}
