/*
 * Shows one day's products in a pull-down list. The date arrives in the arguments, and pages are
 * requested from TvLiveManager by date and offset; each response is appended to TvGoodsAdapter, or
 * replaces its contents when the offset is 0. Becoming visible in the ViewPager triggers
 * onPullDownRefresh, which requests the first page or redraws cached products, or, after
 * setResponse preloaded data, only clears skipNextRefresh. Network results update the pull-down
 * paging and report the response's system date through DateCallback, and tapping an item opens
 * GoodsDetailActivity.
 */
package com.jalviria.qianheshengyun.app.module.tv;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.TvGoodsAdapter;
import http.ApiResponse;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.DateUtil;
import com.jalviria.qianheshengyun.app.common.util.DensityUtils;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.TodayProduct;
import com.jalviria.qianheshengyun.app.entity.requestentity.TvLiveListRequest;
import com.jalviria.qianheshengyun.app.entity.responseentity.TvLiveListResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.goods.GoodsDetailActivity;
import com.jalviria.qianheshengyun.app.module.tv.TvLiveFragment.DateCallback;

import java.util.List;

/**
 * 根据日期显示商品列表的页面
 */
public class TvLiveListFragment extends BaseCommonFragment implements AdapterView.OnItemClickListener,
		PullDownView.PullDownListener {

	private View rootView;// 当前fragment 的.xml
	private PullDownView pullDownView;
	private ListView listView;
	private TvGoodsAdapter adapter;
	// 以yyyy_MM_dd 样式的传递参数
	private String date;
	private List<TodayProduct> products;
	private RelativeLayout noNetLayout;
	private TextView noNetText;
	private DateCallback dateCallback;
	private TvLiveListResponseEntity responseEntity;
	private TvLiveListRequest request;
	// 加载对话框
	private ProgressDialog loadingDialog;
	// 已预先设置数据时跳过下一次刷新
	private boolean skipNextRefresh = false;
	// 是否等待加载
	private boolean pendingLoad = false;
	// 用来记录该fragment 是不是第一次出现
	private boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_tvgoods, null, false);
		// Expects the arguments bundle set by TvLiveFragment.createListFragment, which carries the
		// day under "date".
		date = getArguments().getString("date");
		initViews();// 初始化
		loadingDialog = DialogUtil.createProgressDialog(getString(R.string.loading), getActivity(), true);
		// 已预先设置数据的页面创建时即显示
		if (skipNextRefresh && responseEntity != null && request != null) {
			bindProducts(false);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isAdded filters out visibility hints sent before attachment; on a preloaded page the
		// first visible hint only clears skipNextRefresh.
		if (isAdded() && isVisibleToUser) {
			onPullDownRefresh();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initBaseView(rootView, this);
		return rootView;
	}

	/** 初始化当前fragment 界面 **/
	private void initViews() {
		pullDownView = (PullDownView) rootView.findViewById(R.id.lv_tv_goodslist);
		pullDownView.finishRefresh();
		pullDownView.showRefreshTime(); // 以日志形式显示时间
		pullDownView.enableLoadMore();// 是否触动往上拉
		noNetLayout = (RelativeLayout) rootView.findViewById(R.id.in_tv_nonte);
		noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		noNetLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onPullDownRefresh();
			}
		});

		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent_background);
		listView.setDividerHeight(DensityUtils.dip2px(getActivity().getApplicationContext(), 1.0F));
		listView.setOnItemClickListener(this);
		pullDownView.setOnPullDownListener(this);
		adapter = new TvGoodsAdapter(getActivity(), LayoutInflater.from(getActivity()));
		listView.setAdapter(adapter);
		// This later call sets the divider height to 0, overriding the 1dp set above.
		listView.setDividerHeight(0);
		pullDownView.setLoadMoreMode(true, 1);
	}

	public String getDate() {
		return date;
	}

	// 无网络显示文字
	void hideNoNet() {
		if (noNetText.getVisibility() == View.VISIBLE) {
			noNetLayout.setVisibility(View.GONE);
		}
	}

	void showConnectError() {
		if (!isAdded()) {
			return;
		}
		pullDownView.finishRefresh();
		// 如果已经存在数据，则弹toast,但是如果未加载数据，还需显示底部的加载失败
		if (adapter != null && adapter.getCount() != 0) {
			ToastUtil2.showToast(getActivity(), getString(R.string.error_net));
		} else {
			noNetLayout.setVisibility(View.VISIBLE);
			noNetText.setText(getString(R.string.connectCanot));
		}
	}

	// 无网络请求处理
	void showTimeout() {
		if (!isAdded()) {
			return;
		}
		noNetLayout.setVisibility(View.VISIBLE);
		noNetText.setText(getString(R.string.connectTimeOut));
	}

	/**
	 * 预先设置已获取的数据，下一次刷新时不再请求
	 **/
	public void setResponse(TvLiveListResponseEntity response, TvLiveListRequest req) {
		// The page binds this response when it is created; the next onPullDownRefresh only clears
		// this flag instead of requesting data.
		skipNextRefresh = true;
		responseEntity = response;
		request = req;
	}

	private void requestProducts(String date, int offset) {
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			TvLiveManager.getInstance().requestTvLiveList(getActivity(), date, offset, this);
			// Only a first-page request shows the blocking dialog, and onHttpRequestComplete
			// dismisses it whether the request succeeds or fails.
			if (offset == 0) {
				loadingDialog.show();
			}
		} else {
			showConnectError();
		}
	}

	@Override
	public void onHttpRequestSuccess(String taskTag, ApiResponse response) {
		super.onHttpRequestSuccess(taskTag, response);
		// Ignored while hidden or without a response; passing true makes bindProducts report the
		// system date.
		if (getUserVisibleHint() && response != null) {
			hideNoNet();
			responseEntity = (TvLiveListResponseEntity) response.result;
			request = (TvLiveListRequest) response.request;
			bindProducts(true);
		}
	}

	private void notifyBanner(String bannerName) {
		// Only values that DateUtil accepts as dates are forwarded, so an empty or malformed
		// system date leaves the title unchanged.
		if (DateUtil.isValidDate(bannerName) && dateCallback != null) {
			dateCallback.onBannerName(bannerName);
		}
	}

	private void bindProducts(boolean flag) {
		int total = responseEntity.getPaged().getTotal();
		int offset = request.getPaging().getOffset();
		// When more is 1 the total is passed; otherwise offset is passed twice, for example offset
		// 2 gives updatePaging(2, 2).
		if (responseEntity.getPaged().getMore() == 1) {
			pullDownView.updatePaging(offset, total);
		} else {
			pullDownView.updatePaging(offset, offset);
		}
		products = responseEntity.getProducts();
		if (products != null && adapter != null) {
			// An offset-0 response replaces the list, and later offsets append to it.
			if (request.getPaging().getOffset() == 0) {
				adapter.clear();
			}

			for (TodayProduct p : products) {
				adapter.add(p);
			}
			adapter.notifyDataSetChanged();
		}
		if (flag) {
			notifyBanner(responseEntity.getSystemDate());
		}
	}

	@Override
	public void onHttpRequestFailed(String taskTag, ApiResponse response) {
		super.onHttpRequestFailed(taskTag, response);
		showFailure();
	}

	@Override
	public void onHttpRequestComplete(boolean isSuccess, String taskTag, ApiResponse response) {
		super.onHttpRequestComplete(isSuccess, taskTag, response);
		// Runs after both success and failure, ending the refresh, clearing the pending flag and
		// dismissing the dialog.
		pullDownView.finishRefresh();
		setPendingLoad(false);
		DialogUtil.dismissDialog(loadingDialog);
	}

	private void showFailure() {
		if (!isAdded()) {
			return;
		}
		// 如果已经存在数据，则弹toast,但是如果未加载数据，还需显示底部的加载失败
		if (adapter != null && adapter.getCount() != 0) {
			ToastUtil2.showToast(getActivity(), getString(R.string.connectOut));
		} else {
			showTimeout();
		}
	}

	public void setDateCallback(DateCallback call) {
		dateCallback = call;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StatisticsUtil.onEvent((Context) getActivity(), "1006");
		TodayProduct product = adapter.getItem(position);
		if (product != null) {
			Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
			// The product id goes out as the goodsNum extra, and the click is recorded before the
			// detail screen starts.
			intent.putExtra("goodsNum", product.getId());// 跳转时传递对应参数
			if (product != null) {
				TvLiveManager.getInstance().recordProductClick(getActivity(), product);
			}
			startActivity(intent);
		}
	}

	@Override
	public void onPullDownRefresh() {
		StatisticsUtil.onEvent((Context) getActivity(), "1007");
		// A preloaded page uses up its skip on the first refresh and requests normally afterwards.
		if (!skipNextRefresh) {
			if (products == null || products.size() == 0) {
				requestProducts(date, 0);
			} else {
				if (dateCallback != null) {
					String date2 = dateCallback.getSelectedDate();
					// Requests again only when this page's date matches the tab selected in
					// TvLiveFragment; otherwise the cached products are redrawn without a request.
					String date3 = DateUtil.convertDateString(date, DateStyle.YYYY_MM_DD);
					if (!TextUtils.isEmpty(date2) && date2.equals(date3)) {
						requestProducts(date, 0);
					} else {
						bindProducts(false);
					}
				}
			}
		} else {
			skipNextRefresh = false;
		}
	}

	@Override
	public void onLoadingMore() {
		StatisticsUtil.onEvent((Context) getActivity(), "1008");
		// The offset grows by one per load: a last request at offset 2 asks for 3 next, and with
		// no request yet it starts at 0.
		int nextOffset = (request == null) ? 0 : request.getPaging().getOffset() + 1;
		requestProducts(date, nextOffset);
	}

	public void setPendingLoad(boolean v) {
		pendingLoad = v;
	}

	public boolean isPendingLoad() {
		return pendingLoad;
	}

}
