package com.jalviria.qianheshengyun.app.module.store.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;
import com.jalviria.qianheshengyun.app.entity.BannerItem;
import com.jalviria.qianheshengyun.app.entity.StoreGroup;
import com.jalviria.qianheshengyun.app.entity.StoreItem;
import com.jalviria.qianheshengyun.app.entity.response.ProductList;
import com.jalviria.qianheshengyun.app.module.store.activity.StoreMainActivity;

import app.store.view.BannerViewBinder;
import app.store.view.CategoryTitleBinder;
import app.store.view.StoreGridBinder;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选小店商品页：海报、当前分组标题和商品网格。下拉刷新第一页，网格滚到底加载下一页，
 * 请求由宿主Activity通过StoreMainCallback发出。
 */
public class StoreMainFragment extends Fragment implements DownRefreshUpMoreView.DownRefreshListener,
		AbsListView.OnScrollListener {

	/** 宿主接收的消息：StoreMainActivity.OPEN_DRAWER_LAYOUT、REFRESH_LIST、LOAD_NEXT_PAGE、RESET_LOAD_DATA */
	public interface StoreMainCallback {
		void sendEmptyMessage(int what);
	}

	private StoreMainCallback callback;
	private DownRefreshUpMoreView refreshView;
	private FrameLayout bannerContainer;
	private View titleView;
	private View gridView;
	private final CategoryTitleBinder titleBinder = new CategoryTitleBinder();
	private final StoreGridBinder gridBinder = new StoreGridBinder();
	/** 已加载的全部商品，下一页追加在后面 */
	private final List<StoreItem> items = new ArrayList<StoreItem>();
	/** 还有下一页 */
	private boolean hasMore;
	/** 下一页请求中 */
	private boolean loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		callback = (StoreMainCallback) getActivity();
		refreshView = new DownRefreshUpMoreView(getActivity());
		refreshView.setHeaderRefreshDisabled(false);
		refreshView.setOnHeaderRefreshListener(this);
		bannerContainer = new FrameLayout(getActivity());
		bannerContainer.setVisibility(View.GONE);
		refreshView.addView(bannerContainer);
		titleView = titleBinder.createItemView(getActivity(), null, refreshView);
		titleView.setVisibility(View.GONE);
		refreshView.addView(titleView);
		gridView = gridBinder.createItemView(getActivity(), items, refreshView);
		refreshView.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		((GridView) gridView.findViewById(R.id.gridview)).setOnScrollListener(this);
		return refreshView;
	}

	/**
	 * 显示一页商品：第一页替换海报、分组标题和商品，下一页只追加商品
	 */
	public void setProductList(ProductList productList, boolean isNextPage, StoreGroup group) {
		if (!isNextPage) {
			items.clear();
			showBanners(productList.bannerList);
			titleView.setVisibility(View.VISIBLE);
			titleBinder.bindItemView(titleView, getActivity(), group != null ? group : new StoreGroup(), 1);
		}
		if (productList.item != null) {
			items.addAll(productList.item);
		}
		gridBinder.bindItemView(gridView, getActivity(), new ArrayList<StoreItem>(items), 2);
	}

	private void showBanners(List<String> bannerList) {
		bannerContainer.removeAllViews();
		if (bannerList == null || bannerList.size() == 0) {
			bannerContainer.setVisibility(View.GONE);
			return;
		}
		List<BannerItem> banners = new ArrayList<BannerItem>();
		for (String picUrl : bannerList) {
			BannerItem banner = new BannerItem();
			banner.picUrl = picUrl;
			banners.add(banner);
		}
		// 海报的页面在创建时生成，所以每次第一页都重新创建
		BannerViewBinder bannerBinder = new BannerViewBinder();
		View bannerView = bannerBinder.createItemView(getActivity(), banners, bannerContainer);
		bannerContainer.addView(bannerView);
		bannerBinder.bindItemView(bannerView, getActivity(), banners, 0);
		bannerContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 请求成功：收起刷新头
	 */
	public void onLoadSuccess() {
		refreshView.completeRefresh();
	}

	/**
	 * 刚加载的页码和总页数
	 */
	public void setPageInfo(int pageNo, int pageNum) {
		hasMore = pageNo < pageNum;
	}

	/**
	 * 请求结束：可以再加载下一页
	 */
	public void onLoadComplete() {
		loading = false;
	}

	public void onLoadFailed() {
		loading = false;
		refreshView.completeRefresh();
		ToastUtil.showText(getActivity(), getString(R.string.error_net));
	}

	@Override
	public void onRefresh(DownRefreshUpMoreView view) {
		callback.sendEmptyMessage(StoreMainActivity.REFRESH_LIST);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 最后一个商品露出时加载下一页
		if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			callback.sendEmptyMessage(StoreMainActivity.LOAD_NEXT_PAGE);
		}
	}
}
