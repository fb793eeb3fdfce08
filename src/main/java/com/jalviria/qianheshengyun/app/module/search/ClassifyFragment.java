/*
 * Shows a two-level product category browser, with a root list and a sub list both fed from one
 * list of SellerCategorySeInfo. The layout is inflated once in onCreate. The fragment then either
 * renders a cached response stored under CACHE_KEY or calls the category API, whose completion
 * callback builds both adapters. A failure or a result code other than 1 swaps the content for a
 * no-network placeholder, and tapping its image retries the request. The head bar opens
 * SearchActivity, resume and pause report page start and end for statistics, and every
 * onCreateView returns the same view.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import adapter.RootCategoryAdapter;
import adapter.SubCategoryAdapter;

import http.ApiRequestClient;
import http.ApiResponse;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.CacheUtil;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.SellerCategorySeInfo;
import com.jalviria.qianheshengyun.app.entity.requestentity.BaseRequest;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

import java.util.List;

@SuppressLint({"ValidFragment", "InflateParams"})
public class ClassifyFragment extends BaseCommonFragment implements View.OnClickListener {

	private View rootView;
	private RelativeLayout headLayout;// 顶部搜索框
	private LinearLayout noNetLayout;// 无网络展位图
	private ImageView noNetImage;
	private LinearLayout contentContainer;// 包裹无网络以外的区域

	ListView rootListView, subListView;
	RootCategoryAdapter rootAdapter;// 一级分类适配器
	SubCategoryAdapter subAdapter;// 二级分类适配器
	// Total pixel height of all root rows, set by measureItemHeight; it stays 0 until a nonzero
	// row height is measured.
	int rootListHeight;

	private ProgressDialog loadingDialog;
	private final String pageId = "1004";

	List<SellerCategorySeInfo> categories = null;
	// Height of one root row plus the list divider, in pixels.
	int itemHeight = 0;
	
	public final static String CACHE_KEY = "classify_reponse";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_classify, null, false);
		initViews(rootView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 先保存状态
		getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
		// Detaches the reused view from its old parent, so onCreateView can return it again.
		if (rootView.getParent() != null) {
			ViewGroup viewGroup = (ViewGroup) rootView.getParent();
			viewGroup.removeView(rootView);
		}

		return rootView;

	}

	private void initViews(View view) {
		// The dialog is created before the cache check below because requestCategories shows it
		// immediately.
		loadingDialog = DialogUtil.createProgressDialog(getString(R.string.loading), getActivity(), false);
		headLayout = (RelativeLayout) view.findViewById(R.id.rl_home_head);
		rootListView = (ListView) view.findViewById(R.id.listview_root);
		rootListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		subListView = (ListView) view.findViewById(R.id.listview_sub);
		subListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		noNetLayout = (LinearLayout) view.findViewById(R.id.ll_no_net);
		noNetImage = (ImageView) view.findViewById(R.id.iv_no_net);
		contentContainer = (LinearLayout) view.findViewById(R.id.ll_classify_container);
		setListeners();

		// 有缓存则直接显示，否则请求
		ClassifyModelEntityResponse response = CacheUtil.getCache(CACHE_KEY, ClassifyModelEntityResponse.class);
		// A cache hit renders straight away, with no request and no loading dialog.
		if (response == null) {
			requestCategories();
		} else {
			showCategories(response);
		}

	}

	/**
	 * 是否显示正常内容
	 */
	private void showContent(boolean isConnected) {
		if (isConnected) {
			contentContainer.setVisibility(View.VISIBLE);
			noNetLayout.setVisibility(View.GONE);
		} else {
			contentContainer.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
		}
	}

	private void setListeners() {
		headLayout.setOnClickListener(this);
		rootListView.setOnItemClickListener(new ClassifyItemClickListener(this));
		noNetImage.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsUtil.onPageEnd(getActivity(), pageId);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsUtil.onPageStart(getActivity(), pageId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// Both adapters start with their first entry selected. The sub adapter is attached here, while
	// callers attach the root adapter first; measureItemHeight needs that order because it reads
	// rootListView's adapter.
	private void refreshAdapters() {
		rootAdapter.setSelectedPosition(0);
		rootAdapter.notifyDataSetChanged();

		subAdapter.setSelectedPosition(0);
		subListView.setAdapter(subAdapter);
		subAdapter.notifyDataSetChanged();
		
		measureItemHeight();

	}

	private void measureItemHeight() {
		ListAdapter rootListAdapter = rootListView.getAdapter();
		// Only the first row is built and measured, so every row is taken to be this tall.
		// measure(0, 0) passes UNSPECIFIED specs, which lets the row report its natural size.
		View listItem = rootListAdapter.getView(0, null, rootListView);
		listItem.measure(0, 0);
		itemHeight = listItem.getMeasuredHeight() + rootListView.getDividerHeight();
		// Example: a 48 px row with a 1 px divider gives an itemHeight of 49, and 10 root
		// categories give a rootListHeight of 490.
		if (itemHeight != 0){
			rootListHeight = rootListAdapter.getCount() * itemHeight;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_home_head:
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.iv_no_net:
			requestCategories();
			break;
		default:
			break;
		}
	}

	private void requestCategories() {
		// For this api name, the dialog is dismissed only in the two callbacks below.
		loadingDialog.show();
		BaseRequest baseRequest = new BaseRequest();
		new ApiRequestClient(getActivity()).request("com_cmall_sharpei_api_APiForCategory",
                baseRequest, ClassifyModelEntityResponse.class, this);

	}

	@Override
	public void onHttpRequestComplete(boolean isCache, String apiName, ApiResponse apiResponse) {
		super.onHttpRequestComplete(isCache, apiName, apiResponse);
		if ("com_cmall_sharpei_api_APiForCategory".equals(apiName)) {
			ClassifyModelEntityResponse classifyModelEntityResponse = (ClassifyModelEntityResponse) apiResponse.data;
			// A null payload or any result code other than 1 is handled the same way as a network
			// failure.
			if (classifyModelEntityResponse != null
					&& classifyModelEntityResponse.getResultCode() == 1) {
				categories = classifyModelEntityResponse.getScs();
				rootAdapter = new RootCategoryAdapter(getActivity(), categories);
				rootListView.setAdapter(rootAdapter);
				subAdapter = new SubCategoryAdapter(getActivity(), categories);
				refreshAdapters();
				loadingDialog.dismiss();
				showContent(true);
			} else {
				loadingDialog.dismiss();
				showContent(false);
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String apiName, ApiResponse apiResponse) {
		super.onHttpRequestFailed(apiName, apiResponse);
		if ("com_cmall_sharpei_api_APiForCategory".equals(apiName)) {
			loadingDialog.dismiss();
			showContent(false);
		}
	}
	
	// Does the same rendering as the success path of onHttpRequestComplete, without the dialog
	// dismiss, since no request was made.
	private void showCategories(ClassifyModelEntityResponse response){
		categories = response.getScs();
		rootAdapter = new RootCategoryAdapter(getActivity(), categories);
		rootListView.setAdapter(rootAdapter);
		subAdapter = new SubCategoryAdapter(getActivity(), categories);
		refreshAdapters();
		showContent(true);
	}
	
	// The measured height is 0 until the container has gone through a measure pass.
	final int getContainerHeight(){
		return contentContainer.getMeasuredHeight();
	}

}
