/*
 * Shows the user's browsing history, read once from the local database when the screen is created.
 * The history appears in a list with a clear-history footer, or an empty-state panel appears when
 * there is none. Tapping an entry opens its detail screen by posting an event on the event bus.
 * The clear button deletes every stored row, swaps in an empty adapter and removes the footer. The
 * list is not reloaded in onResume.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.GoodsHistoryAdapter;
import app.db.store.AppDbHelper;
import app.db.store.GoodsDao;
import app.product.detail.GoodsDetailEvent;
import event.EventBus;
import routing.RoutedIntent;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.GoodsDB;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;

import java.util.List;

public class MyHistoryActivity extends SwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	// view
	private ListView mHistoryListView;
	private View mListFooterView;
	private LinearLayout mNoDataLayout;
	private TextView mGoText;
	private Button mCleanBtn;

	// data
	private List<GoodsDB> goodsList;
	private AppDbHelper helper;
	private GoodsHistoryAdapter mAdapter;
	private GoodsDao access;
	private final String mPager = "1008";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhistory);
		initView();
		registerListener();
	}

	@Override
	public void onResume() {
		// Page start and page end are recorded with the same page id, before the superclass calls.
		AnalyticsUtil.onPageStart(this, mPager);
		super.onResume();
	}

	@Override
	public void onPause() {
		AnalyticsUtil.onPageEnd(this,mPager);
		super.onPause();
	}

	void initView() {
		setHeadTiltil(R.id.history_title, View.VISIBLE,
				getResources().getString(R.string.usercenter_myhistory),
				MyHistoryActivity.this);
		mNoDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
		mHistoryListView = (ListView) findViewById(R.id.lv_history);
		mHistoryListView.setDividerHeight(DensityUtils.dip2px(this, 1f));
		access = new GoodsDao();
		mListFooterView = (View) LayoutInflater.from(this).inflate(
				R.layout.activity_myhistory_clean, null);
		mCleanBtn = (Button) mListFooterView.findViewById(R.id.btn_clean_history);
		helper = AppDbHelper.getInstance(this);
		mGoText = (TextView) findViewById(R.id.tv_go);
		// Reads every stored history row through a readable database handle.
		goodsList = access.queryGoods(helper.getReadableDatabase());
		// The adapter starts empty and is filled one row at a time with add.
		mAdapter = new GoodsHistoryAdapter(this, null);
		if (goodsList.size() != 0) {
			// The footer is attached only when history exists, and before setAdapter, which older
			// ListView versions require.
			mHistoryListView.addFooterView(mListFooterView);
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsDB g = goodsList.get(i);
				mAdapter.add(g);
			}
			mHistoryListView.setAdapter(mAdapter);
		}
		// With no rows the adapter exists but is empty, so this shows the empty-state panel.
		changeViewbyData();
	}

	private void registerListener() {
		mCleanBtn.setOnClickListener(this);
		mGoText.setOnClickListener(this);
		mHistoryListView.setOnItemClickListener(this);
	}

	private void changeViewbyData() {
		if (mAdapter == null)
			return;
		if (mAdapter.getCount() == 0) {
			mHistoryListView.setVisibility(View.GONE);
			mNoDataLayout.setVisibility(View.VISIBLE);
		} else {
			mHistoryListView.setVisibility(View.VISIBLE);
			mNoDataLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AnalyticsUtil.onEvent(getApplicationContext(), "1040");
		// The footer row has no data item, so a tap on it yields null and is skipped by the check
		// below.
		GoodsDB goods = (GoodsDB) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		if (goods != null) {
			intent.putExtra("goodsNum", goods.getGoods_num());
			intent.putExtra("from", MyHistoryActivity.class.getName());
			intent.putExtra("to_page",goods.getGoods_num());
			// The detail screen is opened by posting a goods-detail event on the event bus,
			// not by startActivity.
			GoodsDetailEvent request = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER","OPEN_GOODS_DETAIL",MyHistoryActivity.this,null);
			request.setRoute(new RoutedIntent(MyHistoryActivity.class.getName(), intent, goods.getGoods_num()));
			EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER", request);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_go:
			AnalyticsUtil.onEvent(this, "1393");
			intent = new Intent(this, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("flag", 66);
			startActivity(intent);
			break;
		case R.id.btn_clean_history:
			AnalyticsUtil.onEvent(getApplicationContext(), "1039");
			// After the rows are deleted, a fresh empty adapter replaces the old one so that
			// changeViewbyData sees a count of 0 and shows the empty panel. Removing the footer
			// hides the clean button.
			access.deleteAllGoods(helper.getWritableDatabase());
			mAdapter = new GoodsHistoryAdapter(this, null);
			mHistoryListView.setAdapter(mAdapter);
			mHistoryListView.removeFooterView(mListFooterView);
			changeViewbyData();
			break;
		}
	}
}
