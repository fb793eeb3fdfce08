/*
 * Lists the products the user has viewed, read from the local database through GoodsDao, with a
 * footer button that deletes the whole history. onCreate builds the list and registers the
 * activity itself as click and item-click listener. Tapping an item posts an OPEN_GOODS_DETAIL
 * event on the EventBus carrying the product number, and the tv_go link returns to HomeActivity.
 * changeViewbyData switches between the list and the empty-state layout after loading and after
 * clearing.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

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

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.entity.GoodsDB;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;

import java.util.List;

import app.db.store.AppDbHelper;
import app.db.store.GoodsDao;
import app.product.detail.GoodsDetailEvent;
import event.EventBus;
import routing.RoutedIntent;

/**
 * 用户历史浏览记录
 */
@Deprecated
public class MyHistoryActivity extends SwipeBackActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private Button mCleanBtn;
	private View mListFooterView;
	private AppDbHelper helper;
	private GoodsDao access;
	private ListView mHistoryListView;
	private GoodsHistoryAdapter mAdapter;
	private LinearLayout mNoDataLayout;
	private List<GoodsDB> goodsList;
	private TextView mGoText;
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
		AnalyticsUtil.onPageStart(this, this.mPager);
		super.onResume();
	}

	@Override
	public void onPause() {
		AnalyticsUtil.onPageEnd(this, this.mPager);
		super.onPause();
	}

	/**
	 * 绘制View及数据
	 */
	void initView() {
		super.setHeadTiltil(R.id.history_title, 0, getResources().getString(R.string.usercenter_myhistory), this);
		mNoDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
		mHistoryListView = (ListView) findViewById(R.id.lv_history);
		 mHistoryListView.setDividerHeight(DensityUtils.dip2px(this, 1));
		access = new GoodsDao();
		mListFooterView = LayoutInflater.from(this).inflate(R.layout.activity_myhistory_clean, null);
		mCleanBtn = (Button) mListFooterView.findViewById(R.id.btn_clean_history);
		helper = AppDbHelper.getInstance(this);
		mGoText=(TextView) findViewById(R.id.tv_go);
		goodsList = access.queryGoods(helper.getReadableDatabase());
		mAdapter = new GoodsHistoryAdapter(this, null);
		// The footer is added before setAdapter and only when history exists, so an empty history
		// shows no clear button; ListView on older Android versions accepts footers only before an
		// adapter is set.
		if(goodsList.size() != 0){
			mHistoryListView.addFooterView(mListFooterView);
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsDB item = goodsList.get(i);
				mAdapter.add(item);
			}
			mHistoryListView.setAdapter(mAdapter);
		}
		changeViewbyData();
	}
	/**
	 * 注册监听器
	 */
	private void registerListener() {
		mCleanBtn.setOnClickListener(this);
		mGoText.setOnClickListener(this);
		mHistoryListView.setOnItemClickListener(this);
	}

	/**
	 * 通过数据的变化，隐藏或显示列表和无数据提示
	 */
	private void changeViewbyData() {
		// When history is empty at start the adapter is never attached, but its count of 0 still
		// selects the empty layout.
		if (mAdapter != null) {
			if (mAdapter.getCount() == 0) {
				mHistoryListView.setVisibility(View.GONE);
				mNoDataLayout.setVisibility(View.VISIBLE);
			} else {
				mHistoryListView.setVisibility(View.VISIBLE);
				mNoDataLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AnalyticsUtil.onEvent(this.getApplicationContext(), "1040");
		// The footer is added with no data, so getItemAtPosition returns null for it and the null
		// check makes a footer tap do nothing.
		GoodsDB goodsDB = (GoodsDB) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		if (goodsDB != null) {
			intent.putExtra("goodsNum", goodsDB.getGoods_num());
			// Navigation goes through the event bus instead of startActivity; the route names this
			// activity as its source and carries the goods number both as an extra and as its key.
			GoodsDetailEvent mProductDetailNavigation = new GoodsDetailEvent("PRODUCT_DETAIL_MANAGER", "OPEN_GOODS_DETAIL",
					MyHistoryActivity.this, null);
			RoutedIntent mActivityIntentParams = new RoutedIntent(MyHistoryActivity.class.getName(), intent, goodsDB.getGoods_num());
			mProductDetailNavigation.setRoute(mActivityIntentParams);
			EventBus.getInstance().post("PRODUCT_DETAIL_MANAGER",
					mProductDetailNavigation);
		}
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_go:
				AnalyticsUtil.onEvent(MyHistoryActivity.this, "1393");
				Intent hintent = new Intent(MyHistoryActivity.this, HomeActivity.class);
				// Clear-top with single-top brings an existing HomeActivity forward instead of
				// stacking a new one on top of this screen.
				hintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				hintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
				hintent.putExtra("flag", 0x42);
				startActivity(hintent);
				break;
			case R.id.btn_clean_history:// 清空历史记录
				// Deletes every history row, then swaps in a fresh empty adapter and drops the
				// footer, so changeViewbyData shows the empty-state layout.
				access.deleteAllGoods(helper.getWritableDatabase());
				mAdapter = new GoodsHistoryAdapter(this, null);
				mHistoryListView.setAdapter(mAdapter);
				mHistoryListView.removeFooterView(mListFooterView);
				changeViewbyData();
				break;
			default:
				break;
			}
	}
}
