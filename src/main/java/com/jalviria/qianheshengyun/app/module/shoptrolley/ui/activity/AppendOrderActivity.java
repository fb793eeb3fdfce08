/*
 * Shows a paged list of products the user can add to reach an order threshold, with a banner
 * giving the threshold amount and the amount still missing. onCreate reads both amounts from the
 * intent extras, builds the adapter, wires the listener classes and requests page 1.
 * AppendOrderRequestCallback appends each page to mDataList, and AppendOrderPageListener raises
 * mPageNum and calls requestAppendOrderData again. Tapping a row opens product detail for a
 * result. A RESULT_CODE result lowers diffMoney and refreshes the banner, or swaps it for the
 * checkout layout once the gap is covered.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity;

import app.cart.adapter.OrderItemAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import routing.IntentBus;
import routing.RoutedIntent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.libs.ui.view.JTextView;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.view.LoadingDialog;
import com.jalviria.qianheshengyun.app.entity.ProductMinatoSingle;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.AppendOrderRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.AppendOrderResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseFrameSwipBackActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 追加订单Activity
 */
public class AppendOrderActivity extends BaseFrameSwipBackActivity {
	private LinearLayout mGoAccountLayout;
	private TextView mBannerTextHint;
	private ListView mListView;
	private View mNotDataLayout;
	/**
	 * These fields are package-private because the listener and callback classes in this package
	 * read and update them directly.
	 */
	LoadingDialog mLoadingDialog;
	final String TAG = AppendOrderActivity.class.getSimpleName();
	/**
	 * 加入购物车成功的结果码
	 */
	public static final int RESULT_CODE = 100;
	/**
	 * Keys under which callers pass int amounts; init reads them with getInt, which gives 0 for an
	 * absent key.
	 */
	public static final String AMOUTN_MONEY = "amount_oney";
	public static final String DIFF_MONEY = "diff_money";
	OrderItemAdapter mAdapter;
	List<ProductMinatoSingle> mDataList;
	/**
	 * One-based page number sent with each request; AppendOrderPageListener increments it before
	 * asking for the next page.
	 */
	int mPageNum = 1;
	/**
	 * Set from the response's pagination on each success; AppendOrderPageListener stops requesting
	 * when the adapter's current page equals it.
	 */
	int mTotalPageNum = 0;
	/**
	 * Stays true until the first successful response, so the loading dialog is shown only for the
	 * initial load.
	 */
	boolean isFirst = true;
	private int amountMoney = 0;
	/**
	 * Amount still missing; controlBannerInfo lowers it as products are added.
	 */
	private int diffMoney = 0;

	@Override
	protected int onLayoutInflate() {
		return R.layout.activity_append_order;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: init reads the amounts and creates the adapter that findView formats into
		// the banner and attaches; setListener needs the found views; the request runs last.
		init();
		findView();
		setListener();
		requestAppendOrderData();
	}

	private void init() {
		amountMoney = getIntent().getExtras().getInt(AMOUTN_MONEY);
		diffMoney = getIntent().getExtras().getInt(DIFF_MONEY);
		setTitle(getString(R.string.append_order_text));
		mDataList = new ArrayList<ProductMinatoSingle>();
		mAdapter = new OrderItemAdapter(this, mDataList);

	}

	private void findView() {
		mGoAccountLayout = (LinearLayout) findViewById(R.id.ll_go_account);
		mNotDataLayout = findViewById(R.id.net_error);
		mBannerTextHint = (TextView) findViewById(R.id.jtv_banner_hint);
		mBannerTextHint.setText(String.format(getString(R.string.banner_hint_text), amountMoney, diffMoney));
		mLoadingDialog = new LoadingDialog(this, android.R.style.Theme_Light_NoTitleBar);
		mListView = (ListView) findViewById(R.id.listview);
		// The header is added with isSelectable false, so item positions are offset by one, which
		// the item click listener compensates for.
		mListView.addHeaderView(View.inflate(this, R.layout.append_order_partition_layout, null), null, false);
		mListView.setAdapter(mAdapter);
	}

	private void setListener() {
		mListView.setOnItemClickListener(new AppendOrderItemClickListener(this));
		mAdapter.setListener(new AppendOrderPageListener(this));
		mGoAccountLayout.setOnClickListener(new AppendOrderBackClickListener(this));
	}

	/**
	 * 跳转商品详情
	 * 
	 * @param goodsCode 商品编号
	 */
	final void goToProductDetailPage(String goodsCode) {
		Intent intent = new Intent(AppendOrderActivity.this, ProductDetailActivity.class);
		intent.putExtra("goodsNum", goodsCode);
		RoutedIntent routedIntent = new RoutedIntent(null, intent, ProductDetailActivity.class.getSimpleName());
		// RESULT_CODE doubles as the request code here; onActivityResult matches on the result
		// code instead.
		IntentBus.getInstance().startRouteForResult(this, routedIntent, RESULT_CODE);
	}

	/**
	 * 页面编码
	 */
	@Override
	protected String initPageCode() {
		return "1050";
	}

	/**
	 * 请求追加订单
	 */
	final void requestAppendOrderData() {
		// Each call builds a fresh request carrying the current mPageNum, so callers must set the
		// page before calling.
		HttpHelper mHttpHelper = new HttpHelper(this);
		AppendOrderRequestEntity mAppendOrderRequestEntity = new AppendOrderRequestEntity();
		mAppendOrderRequestEntity.setBuyerType(UserSession.getInstance().getBuyerType());
		mAppendOrderRequestEntity.setPageNum(mPageNum);
		RequestParams mParams = RequestHelper.buildRequestParams(this, mAppendOrderRequestEntity,
				"com_cmall_sharpei_api_ApiForMinatoSingle");
		mHttpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiForMinatoSingle", mParams,
				AppendOrderResponseEntity.class, new AppendOrderRequestCallback(this));
	}

	/**
	 * 显示没有数据
	 */
	final void showNotDataLayout() {
		// Only an empty list gets the no-data icon and text; setEmptyView then lets the ListView
		// show that layout while the adapter has no items.
		if (mDataList != null && mDataList.size() == 0) {
			ImageView mIv = (ImageView) mNotDataLayout.findViewById(R.id.tv_account_icon);
			JTextView mJtv = (JTextView) mNotDataLayout.findViewById(R.id.tv_nonet_text);
			mJtv.setText(getString(R.string.not_data_text));
			mIv.setBackgroundResource(R.drawable.img_nodata_default);
			mListView.setEmptyView(mNotDataLayout);
		}
	}

	/**
	 * 隐藏Dialog
	 */
	final void dismissDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_CODE:
			// Amount added to the cart in the detail page, defaulting to 0 when the extra is
			// absent.
			int addMoney = data.getIntExtra("add_car_product", 0);
			controlBannerInfo(addMoney);
			break;

		}
	}

	private void controlBannerInfo(int addMoney) {
		// Example: diffMoney 50, add 20 gives hint 30 and diffMoney 30; a later add of 30 meets
		// it, showing checkout.
		if (addMoney >= diffMoney) {
			mGoAccountLayout.setVisibility(View.VISIBLE);
			mBannerTextHint.setVisibility(View.GONE);
		} else {
			mGoAccountLayout.setVisibility(View.GONE);
			mBannerTextHint.setVisibility(View.VISIBLE);
			mBannerTextHint
					.setText(String.format(getString(R.string.banner_hint_text), amountMoney, diffMoney - addMoney));
			diffMoney = diffMoney - addMoney;
		}
	}

}
