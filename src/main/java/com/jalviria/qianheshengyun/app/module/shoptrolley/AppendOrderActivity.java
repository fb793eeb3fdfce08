/*
 * Shows a paged product list for topping up an order, with a banner giving the order amount and
 * how much is still missing. The launching intent supplies both amounts as ints. onCreate reads
 * them, wires views and listeners, then requests page mPageNum, and the response goes to
 * AppendOrderResponseListener. goToProductDetailPage opens the detail screen for a result. When
 * that screen returns with RESULT_CODE, the added price is taken off the shortfall, or the banner
 * gives way to the go-account layout once the shortfall is covered.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.libs.ui.view.JTextView;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtil;
import com.jalviria.qianheshengyun.app.common.view.LoadingDialog;
import com.jalviria.qianheshengyun.app.entity.ProductMinatoSingle;
import com.jalviria.qianheshengyun.app.entity.requestentity.AppendOrderRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.AppendOrderResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseFrameSwipBackActivity;
import com.jalviria.qianheshengyun.app.module.product.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import navigation.ActivityIntentParams;
import navigation.ActivityNavigator;
import http.HttpRequestHelper;
import config.ApiConfig;
import adapter.OrderItemAdapter;

/**
 * 描述:去凑单界面
 */
public class AppendOrderActivity extends BaseFrameSwipBackActivity {

	// 本地参数、Final
	final String TAG = AppendOrderActivity.class.getSimpleName();

	private TextView mBannerTextHint;
	private LinearLayout mGoAccountLayout;

	// View
	private ListView mListView;
	private View mNotDataLayout;

	// Data
	List<ProductMinatoSingle> mDataList;

	// 适配器
	OrderItemAdapter mAdapter;
	// Dialog
	LoadingDialog mLoadingDialog;

	// 分页页数
	int mPageNum = 1;
	// 总页数
	int mTotalPageNum = 0;

	/**
	 * Both amounts are read from the AMOUTN_MONEY and DIFF_MONEY extras; diffMoney is then lowered
	 * by controlBannerInfo as products are added.
	 */
	private int amountMoney = 0;
	private int diffMoney = 0;

	boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: findView formats the banner with the amounts read in init and
		// attaches the adapter created there, and setListener needs the views findView looks up.
		init();
		findView();
		setListener();
		requestAppendOrderData();
	}

	private void init() {
		// The launching intent must carry extras; a key that is absent reads as 0.
		amountMoney = getIntent().getExtras().getInt(AMOUTN_MONEY);
		diffMoney = getIntent().getExtras().getInt(DIFF_MONEY);
		setTitle(getString(R.string.append_order_text));
		mDataList = new ArrayList<ProductMinatoSingle>();
		mAdapter = new OrderItemAdapter(AppendOrderActivity.this, mDataList);
	}

	private void findView() {
		mGoAccountLayout = (LinearLayout) findViewById(R.id.ll_go_account);
		mNotDataLayout = findViewById(R.id.net_error);
		mBannerTextHint = (TextView) findViewById(R.id.jtv_banner_hint);
		// The format takes the total first and the shortfall second, e.g. total 99 and shortfall
		// 20 fill the two placeholders in that order.
		mBannerTextHint.setText(String.format(
				getString(R.string.banner_hint_text), amountMoney, diffMoney));
		mLoadingDialog = new LoadingDialog(this, android.R.style.Theme_Light_NoTitleBar);
		mListView = (ListView) findViewById(R.id.listview);
		// The header is added before setAdapter and marked not selectable; positions passed to the
		// item click listener count it as position 0.
		mListView.addHeaderView(View.inflate(this, R.layout.append_order_partition_layout, null), null, false);
		mListView.setAdapter(mAdapter);
	}

	private void setListener() {
		mListView.setOnItemClickListener(new OrderListItemClickListener(this));
		mAdapter.setAdapterChangeListener(new AdapterChangeListener(this));
		mGoAccountLayout.setOnClickListener(new GoAccountClickListener(this));
	}

	final void goToProductDetailPage(String goodsNum) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		// The detail screen receives the goods number under the key "goodsNum".
		intent.putExtra("goodsNum", goodsNum);
		ActivityIntentParams intentParams = new ActivityIntentParams(null, intent,
				ProductDetailActivity.class.getSimpleName());
		// RESULT_CODE is sent as the request code, but onActivityResult switches on the result
		// code, so the detail screen must finish with result code 100 for the banner to update.
		ActivityNavigator.getInstance().startActivityForResult(AppendOrderActivity.this, intentParams, RESULT_CODE);
	}

	@Override
	protected String initPageCode() {
		return "1050";
	}

	@Override
	protected int onLayoutInflate() {
		return R.layout.activity_append_order;
	}

	/**
	 * 请求凑单的数据
	 */
	final void requestAppendOrderData() {
		// 请求数据
		HttpRequestHelper httpRequestHelper = new HttpRequestHelper(AppendOrderActivity.this);

		AppendOrderRequestEntity requestEntit = new AppendOrderRequestEntity();
		requestEntit.setBuyerType(BuyerTypeUtil.getInstance().getBuyerType());
		// Requests the current page; mPageNum starts at 1.
		requestEntit.setPageNum(mPageNum);

		// The same API name is used to build the parameters and as the URL suffix, so the two must
		// stay identical.
		RequestParams params = ApiRequestBuilder.build(this, requestEntit,
				"com_cmall_sharpei_api_ApiForMinatoSingle");
		httpRequestHelper.request(ApiConfig.baseUrl + "com_cmall_sharpei_api_ApiForMinatoSingle", params,
				AppendOrderResponseEntity.class, new AppendOrderResponseListener(this));
	}

	/**
	 * 控制是否显示无数据页面
	 */
	final void showNotDataLayout() {
		// Acts only when the list exists and holds no items; a null list does nothing.
		if (mDataList != null && mDataList.size() == 0) {
			ImageView imageView = (ImageView) mNotDataLayout.findViewById(R.id.tv_account_icon);
			JTextView errorContent = (JTextView) mNotDataLayout.findViewById(R.id.tv_nonet_text);
			errorContent.setText(getString(R.string.not_data_text));
			imageView.setBackgroundResource(R.drawable.img_nodata_default);
			// The ListView then shows this layout itself whenever its adapter has no items.
			mListView.setEmptyView(mNotDataLayout);
		}
	}

	final void dismissDialog() {
		if (mLoadingDialog != null && (mLoadingDialog.isShowing())) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_CODE:
			// The added price defaults to 0 when the extra is missing, which leaves the shortfall
			// unchanged.
			int price = data.getIntExtra("add_car_product", 0);
			controlBannerInfo(price);
			break;
		default:
			break;
		}
	}

	private void controlBannerInfo(int price) {
		// Example: with a shortfall of 30, a price of 10 shows 20 and stores 20; a later price of
		// 25 is at least 20, so the go-account layout appears and the banner hides.
		if (price >= diffMoney) {
			mGoAccountLayout.setVisibility(View.VISIBLE);
			mBannerTextHint.setVisibility(View.GONE);
		} else {
			mGoAccountLayout.setVisibility(View.GONE);
			mBannerTextHint.setVisibility(View.VISIBLE);
			mBannerTextHint.setText(String.format(getString(R.string.banner_hint_text), amountMoney, diffMoney - price));
			diffMoney = diffMoney - price;
		}
	}

	/**
	 * Extra keys the launching screen must use to pass the order amount and the shortfall.
	 */
	public static final String AMOUTN_MONEY = "amount_oney";
	public static final String DIFF_MONEY = "diff_money";
	public static final int RESULT_CODE = 100;
}
