/*
 * Builds a category menu screen once, in onCreate, and returns that same view each time the
 * framework asks for one. The grid gets its adapter and item-click listener, and the search bar
 * its click listener, before any view is handed out. onResume and onPause bracket the visible
 * period with analytics start and end calls under one page code.
 */
package com.jalviria.qianheshengyun.app.module.search.deprecated;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import adapter.ClassifiedMenuAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;

/**
 * 商品分类页面
 */
@SuppressLint("ValidFragment")
public class ClassifiedFragment extends BaseCommonFragment {

	private View rootView;
	private GridView menuGridView;
	private LinearLayout searchLayout;
	private ClassifiedMenuAdapter menuAdapter;

	/**
	 * Passed to both onPageStart and onPageEnd, so the two calls always carry the same page code
	 * and can be paired.
	 */
	private final String pageCode = "1004";

	String keyword = "";
	// 商品分类名称
	String[] categoryNames = { "厨房用品", "生活家居", "厨房电器", "家纺用品", "服装服饰", "美容护肤",
			"生活电器", "箱包配饰", "运动健康", "食品饮料" };


	/**
	 * Created when the fragment instance is constructed and given a reference to this fragment.
	 */
	Handler handler = new ClassifiedHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent so the view stays detached here; onCreateView hands back this
		// one instance instead of inflating again.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_goodslistmenu, null, false);
		menuGridView = (GridView) rootView
				.findViewById(R.id.gv_goodslistmenu_view);
		searchLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_menu_serachLay);
		menuAdapter = new ClassifiedMenuAdapter(getActivity());
		menuGridView.setAdapter(menuAdapter);

		// Must run after the grid and search layout are looked up, because setListeners attaches
		// listeners to both.
		setupViews(rootView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		FragmentActivity activity = getActivity();
		FragmentManager fm = activity.getSupportFragmentManager();
		// Asks the fragment manager to save this fragment's state before the retained view is
		// returned.
		fm.saveFragmentInstanceState(this);

		// rootView outlives each onCreateView call, so it may still sit in an earlier container;
		// clearing that container's children detaches it, because Android refuses to add a view
		// that already has a parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		return rootView;
	}

	private void setupViews(View view) {
		setListeners();
	}

	private void setListeners() {
		menuGridView.setOnItemClickListener(new MenuItemClickListener(this));
		searchLayout.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart(getActivity(), pageCode);
	}

	@Override
	public void onPause() {
		// The page-end call is made before super.onPause, mirroring onResume, where the start call
		// follows super.onResume.
		AnalyticsUtil.onPageEnd(getActivity(), pageCode);
		super.onPause();
	}

}
