/*
 * Shows one day's products in a pull-down list backed by TodayProductAdapter. The host creates
 * each page with its date in the arguments. The page given data through setData renders it in
 * onCreate, while the others request their day through TvLiveDataManager with requestCallback
 * whenever onRefresh decides to. renderData pages results into the adapter, updates the footer,
 * and can report the server's date to dateListener, which may append newer pages in the host. Item
 * clicks open the product detail screen and record the product.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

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

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.TodayProduct;
import com.jalviria.qianheshengyun.app.entity.request.TvLiveListRequest;
import com.jalviria.qianheshengyun.app.entity.response.TvLiveListResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.goods.list.TodayProductAdapter;
import app.http.HttpCallback;
import app.tvlive.data.TvLiveDataManager;

import java.util.List;

/**
 * @function TvLiveListFragment 电视节目直播
 */
public class TvLiveListFragment extends BaseCommonFragment implements
		AdapterView.OnItemClickListener, PullDownView.OnPullDownListener {
	 
	private View rootView;

	PullDownView pullDownView;

	private TodayProductAdapter adapter;

	private ListView listView;

	/**
	 * Products of the last rendered response; onRefresh uses them to decide whether the page
	 * already has rows.
	 */
	private List<TodayProduct> products;

	private String date;

	/**
	 * 视图，初始状态GONE
	 */
	private RelativeLayout noNetLayout;

	/**
	 * 提示文本
	 */
	private TextView noNetText;

	private TvLiveFragment.DateListener dateListener;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater
				.from(this.getActivity())
				.inflate(R.layout.activity_tvgoods, null, false);
		// Precondition: the arguments carry "date", as createListFragment sets them.
		date = getArguments().getString("date");
		this.initViews();
		// Created before any render or request, since requestData shows it for first-page loads.
		progressDialog = DialogUtils.createProgressDialog(getString(R.string.loading), getActivity(), true);
		// the page the fetched answer was bound to (setData) shows it at once
		if (dataLoaded) {
			// notifyDate is false because this response's date already became the host's
			// selectedDate, and an equal date makes onDateChanged return without change.
			renderData(false);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager can set the hint before the fragment is added and its views exist, so only
		// added, visible pages refresh.
		if(isAdded() && isVisibleToUser){
			this.onRefresh();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		detachFragmentView(rootView, this);
		return rootView;
	}

	private void initViews() {
		pullDownView = (PullDownView) rootView
				.findViewById(R.id.lv_tv_goodslist);
		pullDownView.finishLoading();
		pullDownView.removeHeader();
		pullDownView.disableLoadMore();

		noNetLayout = (RelativeLayout) rootView.findViewById(R.id.in_tv_nonte);
		noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		noNetLayout.setOnClickListener(new ListRetryClickListener(this));

		listView = pullDownView.getListView();
		listView.setSelector(R.color.transparent_background);  //去除选中item效果
		listView.setDividerHeight( DensityUtils.dip2px(getActivity().getApplicationContext(), 1));//设置item之间间隔1dp
		listView.setOnItemClickListener(this);
		pullDownView.setOnPullDownListener(this);

		adapter = new TodayProductAdapter(getActivity(),
				LayoutInflater.from(getActivity()));
		listView.setAdapter(adapter);
		listView.setDividerHeight(0); // 去掉ListView的默认分割线
		pullDownView.setHasMore(true, 1);
	}

	public String getDate() {
		return date;
	}

	/**
	 * 隐藏无网络视图
	 */
	void hideNoNetwork() {
		if (noNetText.getVisibility() == View.VISIBLE) {
			noNetLayout.setVisibility(View.GONE);
		}
	}

	// 显示网络连接错误
	void showConnectError() {
		// With no rows the full no-network view is shown; with rows a toast appears and the list
		// stays visible.
		if(isAdded()){
			pullDownView.finishLoading();
			if (adapter == null || adapter.getCount() == 0) {
				noNetLayout.setVisibility(View.VISIBLE);
				noNetText.setText(getString(R.string.connectCanot));
			} else {
				ToastUtil.showToast(getActivity(),	getString(R.string.error_net));
			}
		}
	}

	void showTimeoutError() {
		if(isAdded()){
			noNetLayout.setVisibility(View.VISIBLE);
			noNetText.setText(getString(R.string.connectTimeOut));
		}
	}

	

	/**
	 * 预存的数据
	 */
	TvLiveListResponseEntity responseEntity;

	/**
	 * 请求对象
	 */
	TvLiveListRequest request;

	/**
	 * @function 设置预存数据，下次刷新时不再请求网络。
	 * @param responseEntity
	 *            响应json实体
	 * @param request
	 */
	public void setData(TvLiveListResponseEntity responseEntity, TvLiveListRequest request) {
		// Must be called before onCreate to render at once. The flag also makes the next onRefresh
		// skip its request and clear itself.
		this.dataLoaded = true;
		this.responseEntity = responseEntity;
		this.request = request;
	}

	/**
	 * boolean=false 标记没有预存的数据，需要请求网络
	 */
	boolean dataLoaded = false;

	/**
	 * @function 真正执行电视节目请求
	 * @param pageIndex 分页显示的商品索引
	 */
	private void requestData(String mainCatId, int pageIndex) {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			TvLiveDataManager.getInstance().loadTvLiveList(
					this.getActivity(), this.date, pageIndex, requestCallback);
			// Only first-page loads show the progress dialog; load-more requests do not.
			if(pageIndex == 0){
				progressDialog.show();
			}
		} else {
			showConnectError();
		}
	}

	/**
	 * 请求响应
	 */
	HttpCallback requestCallback = new TvLiveListRequestCallback(this);
	
	/**
	 * 接受到数据，需要更新Title Date 等
	 * @param date
	 */
	private void notifyDateCallback(String date) {
		// Only valid dates reach the host, whose handler appends pages for newer ones.
		if (DateUtils.isValidDate(date) && dateListener != null) {
			dateListener.onDateChanged(date);
		}
	}

	/**
	 * 是否需要刷新
	 */
	private boolean needsRefresh = false;
	
	/**
	 * @function 成功获取数据后的渲染
	 */
	void renderData(boolean notifyDate) {
		// Precondition: responseEntity and request are set, either by setData or by a response.
		int curTotal = responseEntity.getPaged().getTotal();
		int curOffset = request.getPaging().getOffset();
		// When the server reports more (more == 1), the footer gets the real total; otherwise the
		// current offset is passed as the total too.
		if(responseEntity.getPaged().getMore() == 1){
			pullDownView.updateFooter(curOffset, curTotal);
		}else{
			pullDownView.updateFooter(curOffset, curOffset);
		}
		
		products = responseEntity.getProducts();
		if (products != null && adapter != null) {
			// 加载初始数据需要先调用clear()
			if (request.getPaging().getOffset() == 0) {
				adapter.clear();
			}
			for (TodayProduct p : products) {
				adapter.add(p);
			}
			adapter.notifyDataSetChanged(); // 数据改变，通知刷新
		}
		if(notifyDate){
			notifyDateCallback(responseEntity.getSystemDate());
		}
	}
	
	final void showConnectionLost(){
		if(isAdded()){
			// Same split as showConnectError: a toast when rows exist, else the timeout view.
			if (adapter != null && adapter.getCount() != 0) {
				ToastUtil.showToast(getActivity(), getString(R.string.connectOut));
			} else {
				this.showTimeoutError();
			}
		}
	}


	private boolean firstLoad = true;
	
	
	public void setDateListener(TvLiveFragment.DateListener dateListener) {
		this.dateListener = dateListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		AnalyticsUtil.onEvent((Context) getActivity(), "1006");
		TodayProduct product = adapter.getItem(position);
		if (product != null) {
			Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
			// The detail screen receives the product id under "goodsNum".
			intent.putExtra("goodsNum", product.getId());
			if (product != null) {
				//记录点击的商品
				TvLiveDataManager.getInstance().saveTodayProduct(getActivity(), product); 
			}
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		
		AnalyticsUtil.onEvent((Context) getActivity(), "1007");
		// There are three cases. A prefetched page only clears dataLoaded, so its first refresh
		// costs no request. A page with rows re-requests page 0 when its date is the host's
		// current date, and otherwise re-renders its cached response. A page without rows requests
		// page 0.
		if (!dataLoaded) {
			if (products!= null && products.size() != 0) {//此次直接从Adapter中渲染
				// Without a dateListener, a page that has rows does nothing here.
				if (dateListener != null) {
					String currentDate = dateListener.getCurrentDate();
					String date = DateUtils.formatDate(this.date,DateStyle.YYYY_MM_DD);
					if (!TextUtils.isEmpty(currentDate)
							&& currentDate.equals(date)) {
						// 对于网络请求 当为当日的日期，则拉取云端数据
						requestData(this.date, 0);
					} else {
						renderData(false);
					}
				}
			} else {
				requestData(this.date, 0);
			}
		} else {
			dataLoaded = false;
		}

	}

	@Override
	public void onLoadMoreRequest() {
		AnalyticsUtil.onEvent((Context) getActivity(), "1008");
		// The next page is the last request's offset plus one, or 0 before any request; after
		// offset 2, page 3 is requested.
		int curindex = request == null ? 0: request.getPaging().getOffset() + 1;
		requestData(this.date, curindex);
	}
	ProgressDialog progressDialog;
	/**
	 * TabClickListener sets this before calling onRefresh, so a tab click triggers that refresh
	 * only while the flag is false.
	 */
	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}

	public boolean isNeedsRefresh() {
		return needsRefresh;
	}
	
}
