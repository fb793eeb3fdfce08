/*
 * Shows a two-pane category browser: a root list of categories and a sub list for the selected
 * one. The view is inflated once in onCreate. Its data comes either from a response cached in
 * SerialFileStore or from a network request answered by ClassifyCallback. Both paths set
 * categories, build the two adapters and call resetSelection. The callback and
 * ClassifyItemClickListener use the package-private fields directly, so rootAdapter, subAdapter
 * and categories must be set before any item click. measureItemHeight fills itemHeight and
 * totalHeight, which the click listener uses for scrolling.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import categoryui.CategoryRootAdapter;
import categoryui.SubCategoryAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.SellerCategorySeInfo;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import java.util.List;

/**
 * 搜索模块下的分类fragment
 */
@SuppressLint({ "ValidFragment", "InflateParams" })
public class ClassifyFragment extends BaseCommonFragment implements
		View.OnClickListener {

	private RelativeLayout headLayout;
	private LinearLayout classifyContainer;
	private RelativeLayout noNetLayout;

	ListView rootListView;
	ListView subListView;
	CategoryRootAdapter rootAdapter;
	SubCategoryAdapter subAdapter;

	// Key of the cached category response that initViews reads.
	public static final String CLASSIFY_RESPONSE = "classify_reponse";
	private View rootView;
	// Analytics page id; onResume starts the page and onPause ends it with this same id.
	private final String pageId = "1004";

	List<SellerCategorySeInfo> categories = null;

	// Height of one root row plus its divider. It stays 0 until measureItemHeight runs, and the
	// click listener skips scrolling while it is 0.
	int itemHeight = 0;
	// itemHeight times the root item count, e.g. 41 px times 10 items gives 410.
	int totalHeight;

	ProgressDialog progressDialog;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取layout
		LayoutInflater layoutInflater = LayoutInflater
				.from(this.getActivity());
		// Inflating here rather than in onCreateView keeps one view, with its lists, listeners and
		// loaded data, across view recreations.
		rootView = layoutInflater.inflate(R.layout.fragment_classify, null,
				false);
		initViews(rootView);

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getSupportFragmentManager()
				.saveFragmentInstanceState(this);
		// The kept rootView may still sit in its previous parent. Removing it from that parent
		// frees it to be returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	};

	/**
	 * 
	 * 初始化所有View控件及绑定数据
	 */
	private void initViews(View rootView) {

		// Created before any load so that loadCategories can show it and the callback can dismiss
		// it.
		progressDialog = DialogUtils.createProgressDialog(getString(R.string.loading),
				this.getActivity(), false);
		headLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_head);

		rootListView = (ListView) rootView.findViewById(R.id.listview_root);
		rootListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		subListView = (ListView) rootView.findViewById(R.id.listview_sub);
		subListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		noNetLayout = (RelativeLayout) rootView.findViewById(R.id.ll_no_net);
		classifyContainer = (LinearLayout) rootView
				.findViewById(R.id.ll_classify_container);

		bindListeners();

		// 有缓存时直接使用缓存，否则从网络加载
		ClassifyModelEntityResponse response = SerialFileStore.loadObject(
				CLASSIFY_RESPONSE, ClassifyModelEntityResponse.class);
		// A cached response skips both the network and the progress dialog.
		if (null == response) {
			loadCategories();
		} else {
			applyResponse(response);

		}

	}

	// Switches between the category container and the no-network layout; exactly one of them is
	// visible afterwards.
	void showContent(boolean show) {
		if (show) {
			classifyContainer.setVisibility(View.VISIBLE);
			noNetLayout.setVisibility(View.GONE);
		} else {
			classifyContainer.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 绑定所有点击等事件
	 */
	private void bindListeners() {
		headLayout.setOnClickListener(this);
		rootListView.setOnItemClickListener(new ClassifyItemClickListener(this));
		noNetLayout.setOnClickListener(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsUtil.onPageEnd(getActivity(), pageId);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart(getActivity(), pageId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Selects the first root category in both adapters, attaches the sub adapter and then measures
	// row heights; both adapters must already be set.
	final void resetSelection() {

		rootAdapter.setSelectedPosition(0);
		rootAdapter.notifyDataSetChanged();

		subAdapter.selectClassify(0);
		subListView.setAdapter(subAdapter);
		subAdapter.notifyDataSetChanged();
		measureItemHeight();
	}

	private void measureItemHeight() {
		ListAdapter adapter = rootListView.getAdapter();
		View child = adapter.getView(0, null, rootListView);
		// Passing 0 for both specs measures the row unconstrained, which gives its natural height.
		child.measure(0, 0);
		// E.g. a 40 px row with a 1 px divider gives 41.
		itemHeight = child.getMeasuredHeight() + rootListView.getDividerHeight();

		if (itemHeight != 0) {
			int itemCount = adapter.getCount();

			totalHeight = itemHeight * itemCount;

		}
	}

	/**
	 * 当控件点击时所要触发的事件
	 * 
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.rl_home_head:
			Intent it = new Intent(this.getActivity(), SearchActivity.class);
			startActivity(it);
			break;
		// Tapping the no-network view sends the category request again.
		case R.id.ll_no_net:
			loadCategories();
			break;
		}
	}

	private void loadCategories() {
		// Shown before the request; ClassifyCallback dismisses it on every outcome for this URL.
		this.progressDialog.show();

		HttpHelper helper = new HttpHelper(getActivity());

		String apiMethodName = "com_cmall_sharpei_api_APiForCategory";
		// The category call sends no request object, only the common parameters.
		RequestParams params = RequestHelper.buildRequestParams(getActivity(),
				null, apiMethodName);

		String url = String.valueOf(ApiEndpoints.BASE_URL).concat(apiMethodName);

		helper.request(url, params, ClassifyModelEntityResponse.class,
				new ClassifyCallback(this));
	}

	final int getContainerHeight() {
		// Measured height of the category container, which is 0 before its first layout. The click
		// listener uses it to work out how much of the list lies below the visible area.
		return this.classifyContainer.getMeasuredHeight();
	}

	// Runs the same steps as the callback's success branch, without the progress dialog, for a
	// response read from the cache.
	private void applyResponse(ClassifyModelEntityResponse response) {

		categories = response.getScs();

		rootAdapter = new CategoryRootAdapter(this.getActivity(), categories);
		rootListView.setAdapter(rootAdapter);

		subAdapter = new SubCategoryAdapter(this.getActivity(), categories);

		resetSelection();
		showContent(true);

	}

}
