/*
 * Shows a store's product list in a fragment, with a right-side drawer of product groups, loading
 * it page by page from the store server. Every load goes through sendMainDataRequest, which fills
 * the shared requestEntity with login data and hands it to a ProductListCallback. That callback
 * updates currentPage, totalPage and the entity's pageNo, then calls back into parseData and
 * dismissDialog. The fragment drives refresh, paging and the drawer through sendEmptyMessage.
 */
package com.jalviria.qianheshengyun.app.module.store.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.store.adapter.StoreMenuAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.view.LoadingDialog;
import com.jalviria.qianheshengyun.app.entity.RequestStoreParams;
import com.jalviria.qianheshengyun.app.entity.StoreGroup;
import com.jalviria.qianheshengyun.app.entity.request.StoreListRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.ProductList;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseFrameSwipBackActivity;
import com.jalviria.qianheshengyun.app.module.store.fragment.StoreMainFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreMainActivity extends BaseFrameSwipBackActivity implements
		AdapterView.OnItemClickListener, StoreMainFragment.StoreMainCallback {
	private DrawerLayout mDrawerLayout;
	private List<StoreGroup> mStoreMenuList;
	private StoreMenuAdapter mStoreMenuAdapter;
	StoreMainFragment mStoreMainFragment;
	private StoreListRequestEntity requestEntity = new StoreListRequestEntity();// 精品选小店请求参数类
	private LoadingDialog mLoadingDialog;
	/**
	 * currentPage is the page number of the latest request when it started, or the page before a
	 * next page that failed. totalPage comes from the last successful response. Both start at 1.
	 */
	int currentPage = 1;
	int totalPage = 1;

	public static final int OPEN_DRAWER_LAYOUT = 0;
	public static final int REFRESH_LIST = 1;
	public static final int LOAD_NEXT_PAGE = 2;
	public static final int RESET_LOAD_DATA = 3;

	/**
	 * The group last picked in the drawer, null until the first pick; it is passed to the fragment
	 * with every parsed page.
	 */
	private StoreGroup mCurrentStoreGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}

	private void init() {
		mLoadingDialog = new LoadingDialog(this,
				android.R.style.Theme_Light_NoTitleBar);
		navigationController.setTitle("精选小店");
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// set up the drawer's list view with items and click listener

		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mStoreMenuList = new ArrayList<StoreGroup>();
		mStoreMenuAdapter = new StoreMenuAdapter(this, mStoreMenuList);
		mDrawerList.setAdapter(mStoreMenuAdapter);
		mDrawerList.setOnItemClickListener(this);

		mStoreMainFragment = new StoreMainFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, mStoreMainFragment).commit();

		// The loading dialog is shown only here, for the first load; later loads run without it.
		mLoadingDialog.show();
		sendMainDataRequest(requestEntity, false);
	}

	@Override
	protected String initPageCode() {
		return "1056";
	}

	@Override
	protected int onLayoutInflate() {
		return R.layout.store_activity_main;
	}

	private void sendMainDataRequest(StoreListRequestEntity entity,
			boolean isNextPage) {
		HttpHelper httpHelper = new HttpHelper(this);

		// Login fields are copied onto the entity before each request, so every load uses the
		// login as it is at that moment.
		entity.user_id = LoginStore.loadLogin(getApplicationContext()).getUserId();
		entity.api_token = LoginStore.loadLogin(getApplicationContext()).getUser_token();
		entity.mobile_number = LoginStore.loadLogin(getApplicationContext()).getUser_phone();
		RequestStoreParams params = RequestHelper.buildRequestStoreParams(this,
				entity, "goods/product-list");
		httpHelper.request(ApiEndpoints.storeRootUrl
				+ "goods/product-list", params,
				ProductList.class, new ProductListCallback(this, entity,
						isNextPage));
	}

	/**
	 * Called by ProductListCallback only for result code 1. It refills the drawer groups from the
	 * response, passes isNextPage and the current group to the fragment, and sets the title to the
	 * shop title.
	 */
	final void parseData(ProductList mainDataResponse, boolean isNextPage) {
		mStoreMenuAdapter.clearGroups();
		mStoreMenuList.addAll(mainDataResponse.groupList);
		mStoreMenuAdapter.notifyDataSetChanged();
		mStoreMainFragment
				.setProductList(mainDataResponse, isNextPage, mCurrentStoreGroup);
		navigationController.setTitle(mainDataResponse.shopTitle);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mDrawerLayout.closeDrawers();
		// A drawer pick restarts at page 1, and its groupNo then stays on the entity for later
		// refreshes and next pages.
		requestEntity.pageNo = 1;
		mCurrentStoreGroup = (StoreGroup) parent.getItemAtPosition(position);
		requestEntity.groupNo = mCurrentStoreGroup.groupNo;
		sendMainDataRequest(requestEntity, false);
	}

	@Override
	public void sendEmptyMessage(int what) {
		switch (what) {
		case OPEN_DRAWER_LAYOUT:
			mDrawerLayout.openDrawer(Gravity.RIGHT);
			break;
		case REFRESH_LIST:
			// Keeps the chosen groupNo and restarts at page 1, without showing the loading dialog.
			requestEntity.pageNo = 1;
			sendMainDataRequest(requestEntity, false);
			break;
		case LOAD_NEXT_PAGE:
			// Loads only when no next page is in flight and more pages remain. Example: after page
			// 1 succeeds with pageNum 3, pageNo is 2, currentPage 1 and totalPage 3, so page 2 is
			// requested. onStart then sets currentPage to 2, so a second call before the reply
			// fails 2 > 2. Once page 3 succeeds, currentPage is 3, which equals totalPage, and
			// paging stops.
			if (requestEntity.pageNo > currentPage && currentPage < totalPage) {
				sendMainDataRequest(requestEntity, true);
			}
			break;
		case RESET_LOAD_DATA:
			requestEntity.pageNo = 1;
			sendMainDataRequest(requestEntity, false);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	final void dismissDialog(){
		if(mLoadingDialog != null && mLoadingDialog.isShowing()){
			mLoadingDialog.dismiss();
		}
	}
}
