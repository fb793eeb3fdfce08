/*
 * Shows the user's orders as five swipeable tabs, each a list fragment built with a status code,
 * with an empty code for the "all" tab. Page statistics run from onResume to onPause. A local
 * broadcast receiver listens for "com.action.orderoption" and either moves the pager to another
 * tab or shows a toast. It is registered in onCreate and unregistered in onDestroy. The "jumpId"
 * extra picks the tab opened first, and the title bar's action item places a call to the service
 * phone.
 */
package com.jalviria.qianheshengyun.app.module.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.AddressCache;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.TitleBar.OnItemClickListener;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.module.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** 我的订单 */
public class MyOrderActivity extends BaseActivity implements OnItemClickListener {

	private PagerSlidingTabStrip mPagerTabs;
	private ViewPager mViewPager;
	private OrderPagerAdapter mAdapter;
	/**
	 * Page id reported to StatisticsUtil when this screen resumes and pauses.
	 */
	private String mPager = "1014";
	
	/**
	 * Tab titles; title i labels the fragment at index i from setFragmentView, so both lists must
	 * keep the same order, and titles must be at least as long as the fragment list.
	 */
	private String[] tags = { "全  部", "待付款", "待发货", "待收货", "交易成功" };// 导航栏
	/**
	 * Index of the tab selected when the screen opens, taken from the "jumpId" extra.
	 */
	private int startId = 0;
	private OrderOptionReceiver mOrderOptionReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before the views exist; onReceive uses mViewPager, which
		// initView assigns a few lines later.
		registerBoradcastReceiver(); // 注册广播
		setContentView(R.layout.activity_myorder);
		initView();
		registerListener();
		setSlideView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.onPageStart(this, mPager);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtil.onPageEnd(this, mPager);
	}

	@Override
	protected void onDestroy() {
		// Unregistering here keeps LocalBroadcastManager from holding this activity after it is
		// destroyed; the null check avoids a second unregister.
		if (mOrderOptionReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrderOptionReceiver);
			mOrderOptionReceiver = null;
		}
		super.onDestroy();
	}

	private void initView() {
		// "jumpId" must be present as a String holding an integer, e.g. "3" opens the fourth tab,
		// "待收货"; missing extras, a missing key, a non-String value or a non-numeric string throws
		// here and the activity fails to start.
		startId = Integer.parseInt((String) getIntent().getExtras().get("jumpId"));
		setHeadTiltilAndVisibility(R.id.myorder_title, 0, getResources().getString(R.string.usercenter_myorder), this,
				getResources().getString(R.string.myorder_consult));
		((TextView) findViewById(R.id.title_save)).setTextColor(getResources().getColor(R.color.color_global_colorblack3));
		mPagerTabs = (PagerSlidingTabStrip) findViewById(R.id.myorder_tabs);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
	}

	private void registerListener() {
		findViewById(R.id.title_save).setOnClickListener(new TitleClickListener(this));
	}

	private void setSlideView() {

		// On the first call mAdapter is null, so a new adapter is built with five fresh fragments;
		// on later calls the adapter already attached to the pager is reused instead of creating
		// new fragments.
		if (mAdapter == null) {
			// 初始化
			mAdapter = new OrderPagerAdapter(getSupportFragmentManager(), setFragmentView(), tags);
		} else {
			mAdapter = (OrderPagerAdapter) mViewPager.getAdapter();
		}

		mViewPager.setAdapter(mAdapter);

		// Binds the tab strip to the pager and selects startId as the first visible tab.
		mPagerTabs.setViewPager(mViewPager, startId, 5, false);

	}

	/**
	 * One fragment per tab, in tab order; positions 2 and 4 must stay the pending-shipment and
	 * completed lists, because the broadcast receiver jumps to those indices.
	 */
	private List<Fragment> setFragmentView() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// 0全部产品 1待付款2待发货3待收货4交易成功
		fragments.add(OrderDailogFragment.newInstance(""));
		fragments.add(OrderDailogFragment.newInstance("4497153900010001"));
		fragments.add(OrderDailogFragment.newInstance("4497153900010002"));
		fragments.add(OrderDailogFragment.newInstance("4497153900010003"));
		fragments.add(OrderDailogFragment.newInstance("4497153900010005"));
		return fragments;
	}

	/**
	 * Serves a fixed fragment list and title array; getCount follows the fragment list, so a
	 * titles array shorter than it makes getPageTitle throw.
	 */
	public class OrderPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;
		private String[] titles;

		public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return this.titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

	}
	
	/**
	 * 处理订单操作广播
	 */
	public class OrderOptionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String option = intent.getStringExtra("option");
			// The "option" extra is compared with localized resource strings; an absent or
			// unmatched option does nothing. Pay success jumps to index 2, confirm receipt to
			// index 4.
			if (getResources().getString(R.string.myorder_cancelorder).equals(option)) {
				ToastUtil2.show(getApplicationContext(), getResources().getString(R.string.myorder_cancelorder_success));

			} else if (getResources().getString(R.string.myorder_pay_success).equals(option)) {

				// 切换到待发货
				mViewPager.setCurrentItem(2);

			} else if (getResources().getString(R.string.myorder_confirm_get).equals(option)) {

				// 切换到交易成功
				mViewPager.setCurrentItem(4);
			}

		}
	}

	/**
	 * 注册广播
	 */
	private void registerBoradcastReceiver() {

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.action.orderoption");
		mOrderOptionReceiver = new OrderOptionReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(mOrderOptionReceiver, intentFilter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 102 is handled; it returns the pager to the "all" tab at index 0,
		// whatever the request code.
		switch (resultCode) {
		case 102:
			mViewPager.setCurrentItem(0);
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// 呼叫电话
	@Override
	public void onClick(int position) {
		// Position 0 is the title bar's action item. It uses the cached service number, e.g.
		// "12345" becomes "tel:12345", and falls back to a number from resources when the cache is
		// empty. ACTION_CALL places the call directly and requires the CALL_PHONE permission.
		switch (position) {
		case 0:
			String phone = AddressCache.getServicePhone(getApplicationContext());
			String tel = "";
			if (TextUtils.isEmpty(phone)) {
				String moren = getString(R.string.myorder_consult_phonenumber);
				tel = moren;
			} else {
				tel = "tel:" + phone;
			}
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
