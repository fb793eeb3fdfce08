/*
 * Runs a goods search and pages the results into a list whose adapter SearchActivity chooses. The
 * host sets keyword, and optionally a category or brand, before the view is created. onViewCreated
 * then starts search, which saves the keyword to history on a pool thread and requests page 1.
 * onChangeZone swaps in a new LoadMoreAdapter, whose load-more calls come back through onLoadMore
 * to requestPage. Each request carries the current sortOption and goes to a
 * SearchGoodsResponseHandler with its page number, and showLoadResult reports failures. pairItems
 * and flattenRows convert between item lists and two-item rows.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import ui.adapter.LoadMoreAdapter;
import categoryui.GoodsListAdapter;
import categoryui.SearchGoodsAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import app.utils.Logger;
import app.utils.ThreadPoolManager;
import app.utils.ViewUtil;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalsaza.libs.core.view.ViewAnimationUtils;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.Base64Util;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.view.LoadingStateHelper;
import com.jalviria.qianheshengyun.app.entity.Item;
import com.jalviria.qianheshengyun.app.entity.Pager;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.SearchGoodsListRequest;
import com.jalviria.qianheshengyun.app.entity.response.SearchGoodsListResponseEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchDataFragment extends BaseCommonFragment implements
		LoadMoreAdapter.LoadMoreListener<Item>, SearchActivity.ChangeZoneListener {

	/**
	 * Adapter currently on the list; onChangeZone replaces it and onDestroyView clears it.
	 */
	LoadMoreAdapter adapter;
	/**
	 * The adapter that was showing before the last onChangeZone.
	 */
	LoadMoreAdapter previousAdapter;
	String keyword;
	/**
	 * First visible row, captured just before the adapter swap.
	 */
	int firstVisiblePosition;

	/**
	 * Sort codes sent unchanged in the request; a new SortOption starts as type 0 with flag 2.
	 */
	private final int SORT_FLAG_DESC = 2;
	private final int SORT_TYPE_DEFAULT = 0;
	private final int SORT_FLAG_ASC = 1;
	private final int SORT_TYPE_PRICE = 3;
	private final int SORT_TYPE_NEW = 4;

	class SortOption {
		public int sortType = SORT_TYPE_DEFAULT;
		public int sortFlag = SORT_FLAG_DESC;

		private SortOption() {
		}
	}

	/**
	 * Shared by the first request and every load-more request, so a change here also applies to
	 * later pages.
	 */
	SortOption sortOption = new SortOption();

	/**
	 * One list row holding up to two items; right is null in a trailing odd row.
	 */
	public class SearchDataRow {
		public Item left;
		public Item right;
	}

	/**
	 * Stays empty unless setKeywordAndCategory sets it, and is sent with every request.
	 */
	private String categoryOrBrand = "";

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getSupportFragmentManager().saveFragmentInstanceState(
				this);
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View roomView = layoutInflater.inflate(
				R.layout.activity_search_data_layout, null);
		ViewGroup parent = (ViewGroup) roomView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return roomView;
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart(getActivity(), "1020");
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsUtil.onPageEnd(getActivity(), "1020");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The loading and error overlay starts hidden.
		LoadingStateHelper.getInstance().attach(getView(), R.id.in_searchdata_nonte).hide();

		ListView listView = (ListView) view
				.findViewById(R.id.listview_data_content);

		// No search runs for a null or empty keyword, so the keyword setters must be called before
		// the view is created.
		if (!TextUtils.isEmpty(keyword)) {
			search(keyword);
		}

		((SearchActivity) getActivity()).setChangeZoneListener(this);
		((SearchActivity) getActivity())
				.setSearchSortTypeListener(new SearchDataTabListener(this));
		// back to top
		ViewAnimationUtils.bindListView(listView,
				view.findViewById(R.id.iv_auto_scroll_to_top),
				new SearchDataShowListener(this));
		ViewUtil.setScrollCallback(listView,
				new SearchViewVisibilityListener(this));

	}

	/**
	 * 只有关键字
	 * 
	 * @param key
	 */
	public void setKeyword(String key) {
		this.keyword = key;
	}

	/**
	 * 关键字和品牌/分类
	 * 
	 * @param keyword
	 * @param catOrBrnd
	 */
	public void setKeywordAndCategory(String keyword, String catOrBrnd) {
		this.keyword = keyword;
		this.categoryOrBrand = catOrBrnd;
	}

	final void search(String keyWord) {

		// Returns early once the fragment has no activity.
		if (getActivity() == null)
			return;

		LoadingStateHelper.getInstance().attach(getView(), R.id.in_searchdata_nonte).showLoading();

		// The history save runs off the UI thread, and the search does not wait for it.
		ThreadPoolManager.getInstance().execute(
				new SearchHistorySaveTask(this, keyWord));

		// 加载数据
		boolean hasNet = NetworkUtils.isNetworkAvailable(getActivity());
		if (hasNet) {
			// Page numbers start at 1.
			requestPage(1, sortOption);
		} else {
			// Without a network the request is skipped, and page 1 shows the error screen.
			showLoadResult(1);
		}
	}

	void showLoadResult(int page) {
		// A failure on the first page replaces the screen with an error message and a retry
		// action. On later pages it calls setLoadComplete on the adapter instead, so the items
		// already loaded stay visible.
		if (page <= 1) {
			LoadingStateHelper
					.getInstance()
					.attach(getView(), R.id.in_searchdata_nonte)
					.showError(getString(R.string.connectCanot),
							new SearchDataRetryClickListener(this));
		} else {
			adapter.setLoadComplete();
		}
	}

	void requestPage(int page, SortOption sort) {
		SearchGoodsListRequest request = new SearchGoodsListRequest();
		request.setUserName(LoginStore.loadLogin(getActivity()).getUserId());
		// The keyword is Base64-encoded from its bytes in the platform default charset, and
		// setBaseValue("base64") marks it as encoded; keyword must be non-null here.
		request.setKeyWord(Base64Util.encode(keyword.getBytes()));
		request.setCategoryOrBrand(categoryOrBrand);
		request.setPageNo(page);
		request.setPageSize(10);
		// Half the screen width, e.g. 1080 px gives 540.
		request.setScreenWidth(DeviceUtils.getScreenWidth(getActivity()) / 2);

		request.setSortFlag(sort.sortFlag);
		request.setSortType(sort.sortType);
		request.setBaseValue("base64");
		// 获取买家类别
		if (UserSession.getInstance().getBuyerType() != null
				&& !"".equals(UserSession.getInstance().getBuyerType())) {
			request.setBuyerType(UserSession.getInstance().getBuyerType());
		}

		HttpHelper helper = new HttpHelper(getActivity());
		String apiMethodName = "com_cmall_productcenter_service_api_ApiSearchResultsSpg";
		RequestParams params = RequestHelper.buildRequestParams(getActivity(),
				request, apiMethodName);

		String url = String.valueOf(ApiEndpoints.BASE_URL).concat(apiMethodName);

		// The handler is given the page number of this request.
		helper.request(url, params, SearchGoodsListResponseEntity.class,
				new SearchGoodsResponseHandler(this, page));
	}

	/**
	 * 把成对的行拆回商品列表
	 * 
	 * @param rows
	 * @return
	 */
	List<Item> flattenRows(List<SearchDataRow> rows) {
		// Returns null for null input. Items come out in row order, left before right, with null
		// slots skipped, so this reverses pairItems.
		List<Item> items = null;
		if (rows != null) {
			items = new ArrayList<Item>();
			for (int i = 0; i < rows.size(); i++) {
				SearchDataRow row = rows.get(i);
				if (row.left != null) {
					items.add(row.left);
				}
				if (row.right != null) {
					items.add(row.right);
				}
			}
		}
		return items;
	}

	/**
	 * 每两个元素为一对
	 * 
	 * @param items
	 * @return
	 */
	List<SearchDataRow> pairItems(List<Item> items) {
		// Returns null for null input. E.g. five items a to e give the rows (a,b), (c,d) and
		// (e,null); the check after the loop adds the unpaired last row.
		List<SearchDataRow> rows = null;
		if (items != null) {
			rows = new ArrayList<SearchDataRow>();
			SearchDataRow row = null;
			for (int i = 0; i < items.size(); i++) {
				Item data = items.get(i);
				if (row == null) {
					row = new SearchDataRow();
					row.left = data;
				} else {
					row.right = data;
					rows.add(row);
					row = null;
				}
			}

			if (row != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		adapter = null;
		previousAdapter = null;
	}

	/**
	 * A missing pager counts as having more pages; otherwise page 2 of 3 gives true and page 3 of
	 * 3 gives false.
	 */
	boolean hasMorePages(int page, Pager pager) {
		if (pager == null)
			return true;

		return page < pager.getPageNum();
	}

	@Override
	public void onLoadMore(LoadMoreAdapter<Item> adaper, int page) {
		Logger.logInfo("lyh", "request page-------->>>>>>" + page);
		requestPage(page, sortOption);
	}

	/**
	 * 切换产品视图
	 */
	@Override
	public void onChangeZone(boolean topChanged) {

		LoadingStateHelper.getInstance().attach(getView(), R.id.in_searchdata_nonte).hide();

		// Height of the search bar, passed to the new adapter's postLoadMore.
		int offset = ((SearchActivity) getActivity()).getSearchViewHeight();
		if (topChanged) {
			AnalyticsUtil.onEvent(this.getActivity(), "1365");
		} else {
			AnalyticsUtil.onEvent(this.getActivity(), "1366");
		}
		ListView listView = (ListView) getView().findViewById(
				R.id.listview_data_content);
		firstVisiblePosition = listView.getFirstVisiblePosition();

		previousAdapter = adapter;
		if (topChanged) {
			// Both kinds of new adapter start with null data, so results reach them only through
			// later loads.
			adapter = new SearchGoodsAdapter(getActivity(), null);
			((SearchGoodsAdapter) adapter).postLoadMore(offset);
		} else {
			adapter = new GoodsListAdapter(getActivity(), null);
			((GoodsListAdapter) adapter).postLoadMore(offset);
		}

		// Paging is reset to 1. The listener is set after the adapter is on the list so that its
		// load-more requests reach onLoadMore.
		adapter.setPage(1);
		listView.setAdapter(adapter);
		adapter.setListener(this);
	}
}
