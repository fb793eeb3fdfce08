/*
 * Shows paged product search results for one keyword, in either a list or a grid that share a
 * single item list, and fetches each page from a remote search API. A caller stores the keyword
 * with search or searchWithCategory; the request is sent only on the next onCreateView, which runs
 * doSearch to record history, check connectivity and call requestSearch. Load-more, sort changes
 * from the host activity and view-mode toggles reuse the stored keyword, sort pair and page
 * counter. The response handler and the scroll, touch and click listeners are separate classes
 * that receive this fragment. The host must be a SearchActivity, because several methods cast
 * getActivity() to it.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import message.MessageCenter;
import api.ApiRequestTask;
import adapter.SearchGridAdapter;
import adapter.SearchListAdapter;
import config.ApiConfig;
import database.HistoryDbHelper;
import history.SearchHistoryRecorder;
import router.ModuleRequest;
import display.DensityUtil;
import display.StatusBarUtil;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiParamsBuilder;
import com.jalviria.qianheshengyun.app.common.util.Base64Util;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtils;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.ImageLoaderHelper;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.ScreenUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.GridScrollListener;
import com.jalviria.qianheshengyun.app.common.view.GridViewWithHeaderAndFooter;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.Item;
import com.jalviria.qianheshengyun.app.entity.Pager;
import com.jalviria.qianheshengyun.app.entity.requestentity.SearchGoodsListRequest;
import com.jalviria.qianheshengyun.app.entity.responseentity.SearchGoodsListResponseEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.goods.GoodsDetailActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewSearchDataFragment extends BaseCommonFragment implements
		OnItemClickListener, PullDownView.PullDownListener,
		SearchActivity.ChangeZoneCallBack,
		SearchActivity.SearchSortTypeCallBack {

	ImageView scrollToTopButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gridMode is static, so it is shared by every instance; resetting it here makes each
		// newly created fragment start in list mode.
		gridMode = false;
		// The root view is inflated once, with no parent, and is reused by every later
		// onCreateView call instead of being inflated again there.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.serachdata, null);
		initViews(rootView);
		// Listener binding needs the views from initViews, so it must run after initViews, and
		// getActivity() must already be a SearchActivity at this point.
		bindListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getSupportFragmentManager().saveFragmentInstanceState(
				this);
		// The reused rootView may still be attached to the container from an earlier onCreateView;
		// it is detached first, because returning a view that already has a parent makes Android
		// throw an IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		// search() only stores the keyword and raises pendingSearch, so the first page is fetched
		// here; pageNo and loadingMore are reset so that a new keyword starts again at page 1.
		if (!TextUtils.isEmpty(serachKey) && pendingSearch) {

			pageNo = 1;
			loadingMore = false;
			doSearch(serachKey);
		}
		if (!pendingSearch) {
			listView.setStackFromBottom(true);
		}
		listView.setSelection(listView.getFirstVisiblePosition());
		// Clearing the flag keeps a later onCreateView with the same keyword from sending the
		// request a second time.
		pendingSearch = false;
		((SearchActivity) getActivity()).setShoppingCartFocus();
		return rootView;
	}

	private void initViews(View rootView) {
        scrollToTopButton = (ImageView) rootView.findViewById(R.id.iv_auto_scroll_to_top);
        searchHistoryRecorder = new SearchHistoryRecorder();
		dbHelper = HistoryDbHelper.getInstance(getActivity());
		pullDownView = (PullDownView) rootView.findViewById(R.id.lv_serach_data);
		gridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gv_serach_data);
		
		// The grid reports its scroll through gridScrollCallback, which is created in a field
		// initializer and therefore exists before initViews runs.
		GridScrollListener gridViewScrollListener = new GridScrollListener(gridScrollCallback);
		gridView.setOnScrollListener(gridViewScrollListener);
		noDataListView = (LinearLayout) View.inflate(getActivity(),
				R.layout.serachnodata, null);
		noDataListDetail = (LinearLayout) noDataListView
				.findViewById(R.id.ll_serachdata_detail);

		noNetLayout = (RelativeLayout) rootView
				.findViewById(R.id.in_searchdata_nonte);
		noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		// Both adapters wrap this same list, so adding or clearing items here updates the grid and
		// the list together once each adapter is notified.
		items = new ArrayList<Item>();
		gridAdapter = new SearchGridAdapter(
				LayoutInflater.from(getActivity()), items);
		listAdapter = new SearchListAdapter(
				LayoutInflater.from(getActivity()), items);
		listView = pullDownView.getListView();
		pullDownView.prepare();
		pullDownView.setOnPullDownListener(this);
		pullDownView.enableAutoLoad(true, 1);
		// The list header is added before setAdapter, so list position 0 is always the spacer row,
		// and onItemClick takes this into account.
		addListHeader();
		listView.setAdapter(listAdapter);
		
		listView.setFastScrollEnabled(false);
		// A cache color hint of 0 is transparent.
		listView.setCacheColorHint(0);
		// 加载完成的footer
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.pulldown_footer, null);
		TextView textView = (TextView) footerView
				.findViewById(R.id.pulldown_footer_text);
		textView.setText(getResources().getString(
				R.string.loading_complete));
		gridView.addFooterView(footerView);
		// The loaded-everything footer starts hidden.
		footerView.setVisibility(View.GONE);

		// Adds the 90dp spacer as the grid's first header; the no-data view added below becomes
		// the second header.
		addGridFooter();

		noDataGridView = View.inflate(getActivity(), R.layout.serachnodata,
				null);
		noDataGridDetail = (LinearLayout) noDataGridView
				.findViewById(R.id.ll_serachdata_detail);

		gridView.addHeaderView(noDataGridView);
		noDataGridView.setVisibility(View.GONE);
		gridView.setAdapter(gridAdapter);
	}


	private SearchHistoryRecorder searchHistoryRecorder;
	private HistoryDbHelper dbHelper;
	private String serachKey;
	private String categoryOrBrand;

	/**
	 * 返回当前需要搜索的值。
	 */
	
	public String getKeyword() {
		return serachKey;
	}

	public void search(String key) {
		searchWithCategory(key, "");
	}

	/**
	 * 
	 * @param categoryOrBrand
	 *            品牌或者类型，可null
	 */
	public void searchWithCategory(String serachKey, String categoryOrBrand) {
		// Any value other than "brand" or "category", null included, becomes "", so requestSearch
		// sends only one of those three values.
		if (!"brand".equals(categoryOrBrand)
				&& !"category".equals(categoryOrBrand)) {
			categoryOrBrand = "";
		}
		this.serachKey = serachKey;
		this.categoryOrBrand = categoryOrBrand;
		// Only marks the search as pending; no request is sent until onCreateView runs.
		pendingSearch = true;
		
	}

	private void doSearch(String serachKey) {
		// 记录查询的关键字.
		searchHistoryRecorder.saveKeyword(dbHelper.getReadableDatabase(),
				dbHelper.getWritableDatabase(), serachKey);
		if (getActivity() == null || !NetworkUtil.isNetworkAvailable(getActivity())) { // 网络链接错误
			// When offline and results are already shown, only a toast appears so the old results
			// stay visible; with nothing shown, the full no-network layout replaces them.
			if (items != null && items.size() > 0 && getActivity() != null) {
				ToastUtil2.show(getActivity(),
						getResources().getString(
								R.string.connectCanotset));
			} else {
				showNoNet();
			}
		} else {
			// 发送网络请求
			requestSearch(2, 0);
		}
	}

	// 三种显示摸索的框
	LinearLayout noDataListView;
	RelativeLayout noNetLayout;
	List<Item> items;
	SearchGridAdapter gridAdapter;
	SearchListAdapter listAdapter;
	PullDownView pullDownView;
	// 显示类型切换
	public static boolean gridMode = false;
	int sortFlag;
	int sortType;
	GridViewWithHeaderAndFooter gridView;
	ListView listView; // 显示listVIew
	SearchGoodsListResponseEntity responseEntity;
	/**
	 * Starts at 1; onLoadMore increments it and every sort change or new search sets it back to 1.
	 */
	int pageNo = 1; // 请求网络加载的页码
	private final int pageSize = 10;
	private final int defaultSortFlag = 2;
	private final int defaultSortType = 0;
	private final int priceSortType = 3;
	Pager pager;
	boolean loadingMore = false;
	LinearLayout noDataListDetail;
	LinearLayout noDataGridDetail;
	View noDataGridView;
	View footerView;
	private View rootView;
	/**
	 * Chooses between two item-click paths, one that dispatches a module request and one that
	 * starts GoodsDetailActivity, which map positions to items differently.
	 */
	boolean useDetailManager = true; // 是否通过详情模块打开商品
	private boolean pendingSearch = false;
	/**
	 * The row scrolled back into view each time switchView changes mode.
	 */
	int savedPosition = 0;

	private TextView noNetText;
	/**
	 * Both members are looked up once through reflection on AbsListView's fling runnable; if any
	 * lookup fails, endFlingMethod stays null and stopListFling does nothing.
	 */
	private static Field flingRunnableField = null;
	private static Method endFlingMethod = null;

	static {
		try {
			// 利用反射获取AbsListView的设置好的mFlingRunnable
			flingRunnableField = AbsListView.class
					.getDeclaredField("mFlingRunnable");
			flingRunnableField.setAccessible(true);
			// 利用反射获取到刚获取到的mFlingRunnable的endFling方法
			endFlingMethod = flingRunnableField.getType().getDeclaredMethod(
					"endFling");
			endFlingMethod.setAccessible(true);
		} catch (Exception e) {
			endFlingMethod = null;
		}
	}

	// 处理界面滑动事件：上滑超过阀值隐藏搜索栏，下滑显示
	private void handleScroll(float y, float y1) {
		// delta is negative when the finger moves up, so with y=500 and y1=380 the delta is -120,
		// which passes the -100 threshold and hides the search bar once the list or grid has
		// scrolled past its first row.
		float delta = y1 - y;
		if (delta <= -scrollThresholdPx && searchViewHideEnabled) {
			if (listView.getFirstVisiblePosition() > 0) {
				((SearchActivity) getActivity()).hiddenSearchView();
			}
		}
		if (delta <= -scrollThresholdPx && searchViewHideEnabled) {
			if (gridView.getFirstVisiblePosition() > 0) {
				((SearchActivity) getActivity()).hiddenSearchView();
			}
		}
		// Moving down by at least 10 px shows the search views again, whatever the hide flag is.
		if (delta >= showThreshold) {
			((SearchActivity) getActivity()).showSearchViews();
		}
	}

	// 根据首个可见项估算ListView的滚动距离
	final int getListScrollY() {
		int scrollY = 0;
		View c = listView.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int top = c.getTop();
			// The estimate assumes every row is as tall as the first visible one; with first
			// visible position 4, row height 200 and top -50, it returns 50 + 800 = 850.
			scrollY = -top + firstVisiblePosition * c.getHeight();
		}
		return scrollY;
	}

	final int getScreenHeight() {
		DisplayMetrics d = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
		return d.heightPixels;
	}

	private void bindListeners() {
		((SearchActivity) getActivity()).setChangeZoneListener(this);
		((SearchActivity) getActivity()).setSearchSortTypeListener(this);
		listView.setOnScrollListener(new ListScrollListener(this, Objects
				.requireNonNull(pullDownView), ImageLoaderHelper.getImageLoader(), true,
				true));
		listView.setOnTouchListener(new ListTouchListener(this));
		gridView.setOnTouchListener(new GridTouchListener(this));
		listView.setOnItemClickListener(this);
		gridView.setOnItemClickListener(this);
		noNetLayout.setOnClickListener(new NoNetClickListener(this));
		scrollToTopButton.setOnClickListener(new ScrollToTopListener(this));
	}

	/**
	 * countEvent only decides whether a statistics event is reported; the visibility, adapter and
	 * selection changes always happen.
	 */
	private void switchView(boolean countEvent) {
		if (gridMode) {
			if (countEvent) {
				StatisticsUtil.onEvent(
						(Context) getActivity(), "1365");
			}
			gridView.setVisibility(View.VISIBLE);
			// Setting the adapter again on the view being shown makes it rebuild its rows from the
			// shared items list.
			gridView.setAdapter(gridAdapter);
			listView.setVisibility(View.GONE);
			gridView.setSelection(savedPosition);
		} else {
			if (countEvent) {
				StatisticsUtil.onEvent(
						(Context) getActivity(), "1366");
			}
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(listAdapter);
			gridView.setVisibility(View.GONE);
			listView.setSelection(savedPosition);
		}
	}

	int scrollThreshold = 100;
	/**
	 * Calculated once from scrollThreshold when the field is initialized, so changing
	 * scrollThreshold later does not change this value.
	 */
	float scrollThresholdPx = scrollThreshold * 1.0f;
	private float showThreshold = 10;
	boolean searchViewHideEnabled = false;

	// 网格滑动回调
	GridScrollListener.ScrollCallback gridScrollCallback = new GridScrollCallback(this);

	private void requestSearch(int sFlag, int sType) {
		// The sort pair is stored so that onLoadMore asks for later pages with the same ordering.
		sortFlag = sFlag;
		sortType = sType;
		LogUtil.getInstance().e(
				"Base64.encode(serachKey.getBytes()): "
						+ Base64Util.encode(serachKey.getBytes()));
		LogUtil.getInstance().e(
				"Base64.encode解析后: "
						+ new String(Base64Util.decode(Base64Util.encode(serachKey
								.getBytes()))));
		if (TextUtils.isEmpty(categoryOrBrand)) {
			categoryOrBrand = "";
		}
		SearchGoodsListRequest request = new SearchGoodsListRequest();
		// The keyword is sent Base64-encoded from its bytes in the platform default charset, and
		// the base value "base64" is set with it.
		request.setKeyWord(Base64Util.encode(serachKey.getBytes()));
		request.setCategoryOrBrand(categoryOrBrand);
		request.setPageNo(pageNo);
		request.setPageSize(pageSize);
		request.setScreenWidth(DialogUtil.getDisplayMetrics(getActivity()).widthPixels);
		request.setSortFlag(sFlag);
		request.setSortType(sType);
		request.setBaseValue("base64");

		// The buyer type is set only when it is non-null and non-empty.
		if (BuyerTypeUtils.getInstance().getBuyerType() != null
				&& !"".equals(BuyerTypeUtils.getInstance().getBuyerType())) {
			request.setBuyerType(BuyerTypeUtils.getInstance().getBuyerType());
		}

		String method = ApiConfig.BASE_URL
				+ "com_cmall_productcenter_service_api_ApiSearchResultsSpg";

		// The reply and any failure go to SearchResultCallback, which holds this fragment, so the
		// fields set above must not change until it runs.
		new ApiRequestTask(getActivity()).request(method, ApiParamsBuilder.build(
				getActivity(), request,
				"com_cmall_productcenter_service_api_ApiSearchResultsSpg"),
				SearchGoodsListResponseEntity.class, new SearchResultCallback(
						this));
	}

	@Override
	public void onPullDownRefresh() {
		StatisticsUtil.onEvent((Context) getActivity(),
				"1010");
		// Only ends the pull-to-refresh animation; no new request is sent.
		pullDownView.notifyRefreshComplete();
	}

	@Override
	public void onLoadMore() {
		StatisticsUtil.onEvent((Context) getActivity(), "1011");
		loadingMore = true;
		// The page number goes up before the request, so the load after page 1 asks for page 2
		// with the stored sortFlag and sortType.
		pageNo++;
		requestSearch(sortFlag, sortType);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsUtil.onPageStart(getActivity(), "1020");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.onPageEnd(getActivity(), "1020");
	}

	// GridView的滚动距离
	final int getGridScrollY() {
		int scrollY = 0;
		View c = gridView.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = gridView.getFirstVisiblePosition();
			int top = c.getTop();
			Log.d("data", "-top" + -top);
			Log.d("data", "getGridViewScrollY"
					+ (-top + firstVisiblePosition * c.getHeight()));
			scrollY = -top + firstVisiblePosition * c.getHeight();
		}
		return scrollY;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (useDetailManager) { // 商品详情
			StatisticsUtil.onEvent((Context) getActivity(), "1108");
		} else {
			StatisticsUtil
					.onEvent((Context) getActivity(), "1009");
		}

		if (useDetailManager) {
			// In this path a list click at position 3 (the spacer header is 0) opens items[2],
			// while a grid click at position p opens items[p]; choiceIndex must be above 0 and the
			// list non-empty.
			int choiceIndex = gridMode ? position + 1 : position;
			if (choiceIndex > 0 && items != null && items.size() > 0) {
				String goodsNum = items.get(choiceIndex - 1).getProductCode();
				Intent intent = new Intent();
				intent.putExtra("goodsNum", goodsNum);
				ModuleRequest request = (ModuleRequest) new ModuleRequest(
						"PRODUCT_DETAIL_MANAGER",
						"OPEN_GOODS_DETAIL", getActivity(), null);
				request.setIntent(intent);
				MessageCenter mc = MessageCenter.getInstance();
				mc.dispatch("PRODUCT_DETAIL_MANAGER", request);
			}
		} else {
			// In this path grid positions map straight to items, and list positions drop one for
			// the spacer header; the index is checked against both ends of items.
			int choiceIndex = gridMode ? position : position - 1;
			if (choiceIndex >= 0 && items != null && items.size() > 0
					&& choiceIndex < items.size()) {
				String goodsNum = items.get(choiceIndex).getProductCode();
				Intent intent = new Intent(getActivity(),
						GoodsDetailActivity.class);
				intent.putExtra("goodsNum", goodsNum);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onChangeZone() {
		// The static mode flag is flipped before switchView, which reads it to decide which view
		// to show.
		gridMode = !gridMode;
		switchView(true);
	}

	// 排序展示内容
	@Override
	public void onSortSelected(int requestCode, int reqPos, int requestCount) {
		// Each handled code resets to page 1, empties the shared items, stops any running fling on
		// both views and then requests a sort pair: 10 sends (2,0), 11 sends (2,1), 12 sends
		// (requestCount,3) and 13 sends (2,4).
		switch (requestCode) {
		case 10:
			pageNo = 1;
			// Both adapters are notified right away so that neither view draws rows for items that
			// have just been removed while the new page is still loading.
			items.clear();
			gridAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetChanged();
			stopListFling(gridView);
			stopListFling(listView);
			requestSearch(2, 0);
			StatisticsUtil.onEvent((Context) getActivity(), "1367");
			break;
		case 11:
			pageNo = 1;
			items.clear();
			gridAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetChanged();
			stopListFling(gridView);
			stopListFling(listView);
			requestSearch(2, 1);
			StatisticsUtil.onEvent((Context) getActivity(), "1368");
			break;
		case 12:
			pageNo = 1;
			items.clear();
			gridAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetChanged();
			stopListFling(gridView);
			stopListFling(listView);
			requestSearch(requestCount, 3);
			if (1 == requestCount) {
				StatisticsUtil.onEvent((Context) getActivity(), "1369");
			} else {
				StatisticsUtil.onEvent((Context) getActivity(), "1370");
			}

			break;
		case 13:
			pageNo = 1;
			items.clear();
			gridAdapter.notifyDataSetChanged();
			listAdapter.notifyDataSetChanged();
			stopListFling(gridView);
			stopListFling(listView);
			requestSearch(2, 4);
			StatisticsUtil.onEvent((Context) getActivity(), "1371");
			break;
		default:
			break;
		}
	}

	// 停止ListView，gridView的滚动
	public static void stopListFling(AbsListView view) {
		// 调用隐藏方法
		if (endFlingMethod != null) {
			try {
				// Calls endFling on the view's current fling runnable; when that runnable is null
				// or the call fails, the exception is swallowed and nothing happens.
				endFlingMethod.invoke(flingRunnableField.get(view));
			} catch (Exception e) {
			}
		}
	}

	private void addListHeader() {
		View head = new View(getActivity());
		// The spacer is 40+20+10+20+5 = 95dp tall, converted to pixels for the current density.
		head.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(getActivity(), 40 + 20 + 10 + 20
						+ 5
						)));
		listView.addHeaderView(head);
	}

	private void addGridFooter() {
		View foot = new View(getActivity());
		foot.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(getActivity(), 90)));
		// This spacer goes into the grid's header area, not its footer.
		gridView.addHeaderView(foot);
	}

	// 没数据的情况设置高度为屏幕可用高度
	final void layoutNoDataViews() {
		// The height is the screen height minus 105dp minus the status bar; on a 1920px screen at
		// density 3 with a 72px status bar, that is 1920 - 315 - 72 = 1533px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ScreenUtil
						.getScreenHeight(getActivity())
						- DensityUtil.dip2px(
								getActivity(), 40 + 65
										)
						- StatusBarUtil
								.getStatusBarHeight(getActivity()));
		noDataListView.findViewById(R.id.rl_searchdata).setLayoutParams(params);
		noDataGridView.findViewById(R.id.rl_searchdata).setLayoutParams(params);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The empty-result image sits 40dp below the top, centred horizontally, in both the list
		// and grid no-data views.
		p.topMargin = DensityUtil.dip2px(getActivity(), 40);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		noDataListView.findViewById(R.id.iv_nothing).setLayoutParams(p);
		noDataGridView.findViewById(R.id.iv_nothing).setLayoutParams(p);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(params1);
	}

	// 网格铺满宽度并留左右边距
	final void setGridFullWidth() {
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Both side margins are 8dp, converted to pixels.
		p.rightMargin = p.leftMargin = DensityUtil.dip2px(getActivity(),
				4 * 2);
		gridView.setLayoutParams(p);
	}

	void hideNoNet() {
		noNetLayout.setVisibility(View.GONE);
	}

	void showNoNet() {
		noNetLayout.setVisibility(View.VISIBLE);
		// Only the text is set here; hideNoNet hides the whole layout again.
		noNetText.setText(getString(R.string.connectCanot));
	}

	// 显示超时信息
	void showTimeoutMessage() {
		if (items != null && items.size() > 0) {
			// getResources() and getString() need the fragment to be attached, so each branch
			// checks isAdded() first, and a reply that arrives after detaching shows nothing.
			if(isAdded()){
				ToastUtil2.show(getActivity(), getResources()
					.getString(R.string.connectOut));
			}
		} else {
			if(isAdded()){
				// With no results on screen, the timeout text reuses the no-network layout in
				// place of a toast.
				noNetLayout.setVisibility(View.VISIBLE);
				noNetText.setText(getString(R.string.connectTimeOut));
			}
		}
	}
}
