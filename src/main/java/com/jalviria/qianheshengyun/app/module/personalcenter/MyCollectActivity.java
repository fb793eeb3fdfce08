/*
 * Shows the user's collected products in a grid, requested page by page from the collection API,
 * and lets the user switch into an edit mode to select and delete them. onCreate finds the views,
 * wires the listeners, then either requests data or shows the no-network panel. Edit mode is held
 * in two fields, state and isEdit, which are always flipped together. Selection is tracked twice,
 * as position keys in the adapter and as products in sellectList, and the two are cleared
 * together. A product opened from normal mode is removed from the grid when the detail screen
 * returns result 1004 for request 1003.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.CollectGridAdapter;
import adapter.CollectGridAdapter.CollectViewHolder;
import api.ApiClient;
import config.ApiConfig;
import http.ApiRequestTask;
import json.JsonSerializer;
import navigation.NavigationManager;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtils;
import com.jalviria.qianheshengyun.app.common.util.DensityUtils;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.AutoLoadScrollListener;
import com.jalviria.qianheshengyun.app.common.view.AutoLoadScrollListener.AutoLoadCallback;
import com.jalviria.qianheshengyun.app.common.view.GridViewWithHeaderAndFooter;
import com.jalviria.qianheshengyun.app.entity.requestentity.CollectionPageEntry;
import com.jalviria.qianheshengyun.app.entity.requestentity.GoodsDetailCollectEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.responseentity.CollectProduct;
import com.jalviria.qianheshengyun.app.entity.responseentity.CollectProductResponse;
import com.jalviria.qianheshengyun.app.module.firstpage.HomeActivity;
import com.jalviria.qianheshengyun.app.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 * 
 * 支持的操作： 1.编辑，取消编辑 2.删除 3.商品详情 4.点击网络异常可重试操作
 * 
 */
public class MyCollectActivity extends SwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Sent as the "intent_from" extra when opening the goods detail screen.
	 */
	private static final String JUMP_FROM_COLLECT = "collect";
	// activity
	Activity mActivity;
	// view
	private GridViewWithHeaderAndFooter mGridview;// 商品展示GridView
	private TextView mEditText;// 操作商品TextView,存在编辑和完成
	private TextView mGoText;// 没有收藏数据时显示的Go按钮
	private View mNoGoodsView;// 没有收藏数据时显示的段落

	private LinearLayout mDeleteText;// 编辑状态时显示的删除按钮
	// adapter
	CollectGridAdapter mAdapter;
	private AutoLoadScrollListener autoLoadListener;
	private FrameLayout mFrameLayout;// 加载完成后显示的内容布局
	private View mLoadingView;

	View mNoNetView;// 网络异常时显示的段落
	private String mPager = "1031";// 用户收藏的界面编号
	int currentPage = 1;// 当前页
	int mTotalPage = 1;

	View mGridViewFooterView;// GridView底部的加载完成提示

	/**
	 * Passed to the adapter through setState and switched on in onItemClick.
	 */
	public final static int STATE_EDIT = 1;
	public final static int STATE_NORMAL = 2;
	/**
	 * Kept in step with isEdit: isEdit is true exactly while state is STATE_NORMAL, and both
	 * change only in the title_save branch of onClick.
	 */
	private int state = STATE_NORMAL;
	/**
	 * These three paddings are computed in pixels once in initView; edit mode uses sizeBottom as
	 * the grid's bottom padding while the delete bar is visible, and normal mode uses sizeTop.
	 */
	private int sizeBottom;
	private int sizeLeftAndRight;
	private int sizeTop;
	/**
	 * Passed to the adapter's constructor; resetEditText decides whether the edit button is
	 * enabled from its emptiness.
	 */
	List<CollectProduct> productList = new ArrayList<CollectProduct>();
	/**
	 * Products ticked in edit mode, in tap order; their product codes form the delete request.
	 */
	private List<CollectProduct> sellectList = new ArrayList<CollectProduct>();
	/**
	 * Product last opened in the detail screen, kept so that onActivityResult can remove it; it is
	 * replaced by an empty instance after removal.
	 */
	private CollectProduct selectProduct = new CollectProduct();

	/**
	 * sendRequest uses this to choose between the loading-animation path and a plain request.
	 */
	boolean isFirst = true;
	private boolean isEdit = true;
	boolean isMore = false;// 是否有更多的数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		// initView must run first: registerListener attaches to the views and the scroll listener
		// that initView creates.
		initView();
		registerListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.recordPageStart(this, mPager);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtil.recordPageEnd(this, mPager);

	}

	/**
	 * 根据View id控件。
	 */
	private void initView() {
		mActivity = this;
		setHeadTiltilAndVisibility(R.id.mycollect_titlebar,
				View.VISIBLE, getResources().getString(
						R.string.usercenter_mycollect), this,
				getResources().getString(R.string.edit));
		mFrameLayout = (FrameLayout) findViewById(R.id.mycollect_framelayout);

		mGridview = (GridViewWithHeaderAndFooter) findViewById(R.id.mycollect_gridview);
		mGridViewFooterView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.pulldown_footer, null);
		TextView tView = (TextView) mGridViewFooterView.findViewById(R.id.pulldown_footer_text);
		tView.setText(getResources().getString(R.string.loading_complete));
		mGridview.addFooterView(mGridViewFooterView);

		// The "loading complete" footer starts hidden.
		mGridViewFooterView.setVisibility(View.GONE);

		mNoGoodsView = (View) findViewById(R.id.mycollect_nogoods_layout);
		if (mAdapter == null) {
			mAdapter = new CollectGridAdapter(mActivity, productList);
		}
		mGridview.setAdapter(mAdapter);
		// callback is a field initialiser, so it is already set before onCreate calls this.
		autoLoadListener = new AutoLoadScrollListener(mActivity, callback);

		mNoNetView = (View) findViewById(R.id.mycollect_nonet_layout);

		mGoText = (TextView) mNoGoodsView.findViewById(R.id.go);

		mDeleteText = (LinearLayout) findViewById(R.id.ll_delete);
		mEditText = (TextView) findViewById(R.id.title_save);

		mLoadingView = (View) findViewById(R.id.mycollect_loading);

		// Example: at density 2.0, 55 dp becomes 110 px, 11 dp becomes 22 px and 5 dp becomes 10
		// px.
		sizeBottom = DensityUtils.dip2px(mActivity, 55);
		sizeLeftAndRight = DensityUtils.dip2px(mActivity, 11f);
		sizeTop = DensityUtils.dip2px(mActivity, 5f);
	}

	/**
	 * 注册监听 OnClickListener。
	 */
	private void registerListener() {

		mGoText.setOnClickListener(this);
		mGridview.setOnItemClickListener(this);
		mEditText.setOnClickListener(this);
		mDeleteText.setOnClickListener(this);
		mNoNetView.setOnClickListener(this);
		mGridview.setOnScrollListener(autoLoadListener);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		if (NetworkUtil.isNetworkAvailable(mActivity)) {
			sendRequest();// 如果网络可用，发送网络请求
		} else {
			showNoNet();// 展示网络异常布局
		}
	}

	final void sendRequest() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.show(getApplicationContext(),
					getResources().getString(R.string.connectTimeOut));
		} else {
			// On the first load the loading view replaces the content; later requests, such as
			// paging, leave the grid visible.
			if (isFirst) {
				showLoadingAndRequest();
			} else {
				sendMycollectRequest();
			}
		}
	}

	public void sendMycollectRequest() {
		CollectionPageEntry mCollectionPageEntry = new CollectionPageEntry();
		mCollectionPageEntry.setPageNum(currentPage);
		// The buyer type is sent only when it is neither null nor an empty string; otherwise the
		// entry leaves it unset.
		if (BuyerTypeUtils.getInstance().getBuyerType() != null
				&& !"".equals(BuyerTypeUtils.getInstance().getBuyerType())) {
			mCollectionPageEntry.setBuyerType(BuyerTypeUtils.getInstance()
					.getBuyerType());
		}
		// The API name is used both for the request parameters and as the path appended to the
		// base URL. The response is parsed as a CollectProductResponse and handed to
		// CollectResponseCallback.
		RequestParams params = ApiClient
				.buildRequestParams(
						"com_cmall_sharpei_api_APiGetMyCollectionProduct",
						JsonSerializer.serialize(mCollectionPageEntry),
						getApplicationContext());
		ApiRequestTask task = new ApiRequestTask(mActivity);
		task.request(ApiConfig.baseUrl + "com_cmall_sharpei_api_APiGetMyCollectionProduct",
				params, CollectProductResponse.class,
				new CollectResponseCallback(this));
	}

	/**
	 * 展示网络异常布局
	 */
	private void showNoNet() {
		mNoNetView.setVisibility(View.VISIBLE);
		// Emptying the list lets resetEditText below disable the edit button.
		if (productList != null && productList.size() > 0) {
			productList.clear();
		}
		resetEditText();
	}

	AutoLoadCallback callback = new CollectAutoLoadCallback(this);

	/**
	 * 没有收藏数据时显示空布局
	 */
	final void checkIsShowNoGoodsView() {
		// Uses the adapter's count, so it reflects items removed through the adapter. INVISIBLE
		// keeps the panel's layout space, unlike GONE.
		if (mAdapter.getCount() == 0) {
			mNoGoodsView.setVisibility(View.VISIBLE);
		} else {
			mNoGoodsView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 重置编辑 Button
	 */
	final void resetEditText() {
		// With nothing collected, the button is greyed, its label goes back to "edit", the delete
		// bar is hidden and taps are ignored. state and isEdit are not changed here.
		if (productList.isEmpty()) {
			mEditText.setTextColor(getResources().getColor(
					R.color.color_global_border));
			mEditText.setText(getResources().getString(R.string.edit));
			mDeleteText.setVisibility(View.GONE);
			mEditText.setClickable(false);
		} else {
			mEditText.setClickable(true);
			mEditText.setTextColor(getResources().getColor(
					R.color.color_global_colorblack3));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mycollect_nonet_layout:
			sendRequest();// 点击重试
			break;
		case R.id.ll_delete:
			autoLoadListener.reset();
			// 点击删除按钮
			if (sellectList.isEmpty()) {
				ToastUtil2.show(mActivity, getResources().getString(
						R.string.mycollect_delete_please_choose_goods));
			} else {
				if (NetworkUtil.isNetworkAvailable(mActivity)) {
					StatisticsUtil.recordEvent(this, "1377");
					// 发送删除网络请求
					sendDeleteGoodsRequest();
				} else {
					ToastUtil2.show(mActivity,
							getResources().getString(R.string.connectTimeOut));
				}
			}
			break;
		case R.id.go:
			StatisticsUtil.recordEvent(this, "1381");
			// CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity on the stack and finishes
			// the activities above it; 65 travels as the "flag" extra.
			Intent intent = new Intent(mActivity, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("flag", 65);
			startActivity(intent);
			break;
		case R.id.title_save:
			autoLoadListener.reset();
			// 修改编辑Button的状态
			if (isEdit) {
				StatisticsUtil.recordEvent(this, "1376");
				state = STATE_EDIT;
				mDeleteText.setVisibility(View.VISIBLE);
				mEditText.setText(getResources().getString(R.string.complete));
				mGridview.setPadding(sizeLeftAndRight, sizeTop,
						sizeLeftAndRight, sizeBottom);
				isEdit = false;
			} else {
				StatisticsUtil.recordEvent(this, "1378");
				state = STATE_NORMAL;
				mDeleteText.setVisibility(View.GONE);
				// 取消所有选中的商品
				mAdapter.clearSelection();
				sellectList.clear();
				mEditText.setText(getResources().getString(R.string.edit));
				mGridview.setPadding(sizeLeftAndRight, sizeTop,
						sizeLeftAndRight, sizeTop);
				isEdit = true;
			}
			// The adapter is given the new state before the redraw, so every cell is redrawn in
			// the matching mode.
			mAdapter.setState(state);
			mAdapter.notifyDataSetChanged();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CollectProduct product = mAdapter.getProduct(position);
		String productCode = product.getProductCode();
		switch (state) {
		case STATE_NORMAL:// 点击条目产生的效果

			// Only products whose status equals one of these two codes open the detail screen; any
			// other status shows a "goods no longer exists" toast.
			if (!("4497153900060002".equals(product
					.getProductStatus())||"4497471600050002".equals(product
							.getProductStatus()))) {
				ToastUtil2.show(mActivity, getResources().getString(
						R.string.mycollect_goods_unexist));
			} else {

				StatisticsUtil.recordEvent(this, "1375");
				Intent intent_goods = new Intent(mActivity,
						GoodsDetailActivity.class);
				intent_goods.putExtra("goodsNum", productCode);
				intent_goods.putExtra("intent_from", JUMP_FROM_COLLECT);
				intent_goods.putExtra("from", MyCollectActivity.class.getName());
				// Remembered so that a 1004 result for request 1003 removes this exact product.
				selectProduct = mAdapter.getProduct(position);
				NavigationManager.getInstance().startActivityForResult(this,
						intent_goods, 1003);
			}

			break;

		case STATE_EDIT:// 编辑状态点击条目产生的效果
			// Relies on the adapter storing a CollectViewHolder as each cell's tag.
			CollectViewHolder holder = (CollectViewHolder) view.getTag();
			// Keys are positions as strings; for example, position 3 is the key "3". Tapping a
			// ticked cell unticks it and removes the product from sellectList by equality.
			if (mAdapter.getSelectedKeys().contains(position + "")) {
				StatisticsUtil.recordEvent(this, "1380");
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.checkIcon
						.setImageResource(R.drawable.icon_collection_normal);
				mAdapter.deselect(position + "");// 取消选择
				sellectList.remove(mAdapter.getProduct(position));
			} else {
				StatisticsUtil.recordEvent(this, "1379");
				holder.checkIcon.setVisibility(View.VISIBLE);
				holder.checkIcon
						.setImageResource(R.drawable.icon_collection_pressed);
				mAdapter.select(position + "");// 选择
				sellectList.add(mAdapter.getProduct(position));
			}

			break;
		}

	}

	/**
	 * 发送删除收藏的商品的网络请求
	 */
	private void sendDeleteGoodsRequest() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.show(getApplicationContext(),
					getResources().getString(R.string.net_exception));
		} else {
			// 商品收藏删除操作实体类
			GoodsDetailCollectEntity entity = new GoodsDetailCollectEntity();
			// The operate type is sent as the string "0", and the codes come from sellectList in
			// tap order.
			entity.setOperateType(String.valueOf(0));
			entity.setProductCode(getProductCodeList());
			RequestParams params = ApiClient.buildRequestParams(
					"com_cmall_familyhas_api_APiCollectionProduct",
					JsonUtil.toJson(entity), getApplicationContext());
			ApiRequestTask task = new ApiRequestTask(mActivity);
			task.request(ApiConfig.baseUrl + "com_cmall_familyhas_api_APiCollectionProduct",
					params, BaseResponse.class, new DeleteResponseCallback(this));
		}
	}

	/**
	 * Runs after a successful delete. removeItems needs sellectList before it is cleared, and the
	 * empty checks run after the removal so that they see the new count. Edit mode stays on.
	 */
	final void deleteSelectGoods() {
		// 删除集合中的数据
		mAdapter.removeItems(sellectList);
		resetEditText();
		checkIsShowNoGoodsView();
		sellectList.clear();
		mAdapter.clearSelection();
		ToastUtil2.show(mActivity, getResources().getString(R.string.mycollect_delete_success));
			
	}

	private void deleteGood() {
		mAdapter.removeItem(selectProduct);
		selectProduct = new CollectProduct();
		resetEditText();
		checkIsShowNoGoodsView();

	}

	private List<String> getProductCodeList() {
		List<String> list = new ArrayList<String>();
		for (CollectProduct product : sellectList) {
			list.add(product.getProductCode());
		}
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Both the request code and the result code must match, so other results from the detail
		// screen leave the grid unchanged.
		if (requestCode == 1003 && resultCode == 1004) {
			deleteGood();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	private void showLoadingAndRequest() {
		mEditText.setClickable(false);
		mFrameLayout.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		ImageView img = (ImageView) mLoadingView
				.findViewById(R.id.pull_loading);
		img.setBackgroundResource(R.anim.pullrefreshloading);
		AnimationDrawable drawable = (AnimationDrawable) img.getBackground();
		drawable.start();

		// 动画播放一遍后再结束加载
		int totalDuration = 0;
		for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
			totalDuration += drawable.getDuration(i);
		}

		// Handler() binds to this thread's looper, the main thread here, so the task runs on the
		// UI thread.
		new Handler().postDelayed(new DismissLoadingTask(this), totalDuration);

	}

	final void dismissLoading() {
		mLoadingView.setVisibility(View.GONE);
		mFrameLayout.setVisibility(View.VISIBLE);
	}
}
