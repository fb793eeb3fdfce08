/*
 * Hosts two CouponListFragment pages, unused and history, in a ViewPager with tab buttons, plus a
 * title button that opens ExchangeCouponActivity. A local broadcast with the action
 * com.action.couponoption switches pages by matching its "option" extra against the tab title
 * strings. After a successful exchange (request 1001, result 10), both fragments are flagged as
 * loading and asked to reload through onVisibleData. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.jalviria.qianheshengyun.app.module.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的优惠券
 */
public class MyCouponActivity extends SwipeBackActivity implements View.OnClickListener {
	/**
	 * Page id passed to the statistics start and end calls.
	 */
	private String mPage="1028";
	
	private ViewPager mViewPager;
	/**
	 * Tab underline views; index 0 belongs to the unused page and index 1 to the history page.
	 */
	View[] mTableLineView= new View[2];
	private CouponPagerAdapter adapter;
	RadioGroup radioGroup;
	private OrderOptionReceiver mOrderOptionReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon);
		registerBoradcastReceiver();
		initView();
		registerListener();
		setView();
	}
	
	@Override
	protected void onPause() {
		StatisticsUtil.recordPageEnd(this, mPage);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.recordPageStart(this, mPage);
	}

	@Override
	protected void onDestroy() {
		if (mOrderOptionReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrderOptionReceiver);
		}
		super.onDestroy();
	}

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.action.couponoption");
		// 注册广播
		mOrderOptionReceiver = new OrderOptionReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(mOrderOptionReceiver, myIntentFilter);
	}

	private void initView() {
		setHeadTiltilAndVisibility(R.id.mycoupon_title, 0,
				getResources().getString(R.string.usercenter_mycoupon), this,
				getResources().getString(R.string.mycoupon_exchangecoupon));
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		mTableLineView[0]=(View) findViewById(R.id.view_unused_line);
		mTableLineView[1]=(View) findViewById(R.id.view_history_line);
		mViewPager = (ViewPager) findViewById(R.id.vp_mycoupon);
		TextView saveView = (TextView) findViewById(R.id.title_save);
		saveView.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
	}

	private void registerListener() {
		findListeners(this, new int[] { R.id.btn_unused,
				R.id.btn_history, R.id.title_save });
		mViewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_unused:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.btn_history:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.title_save:
			StatisticsUtil.recordEvent( this, "1356");
			Intent intent = new Intent(this, ExchangeCouponActivity.class);
			// Request code 1001 is the one matched in onActivityResult.
			startActivityForResult(intent, 1001);
			break;
		}
	}

	CouponListFragment couponListFragmentLeft;
	CouponListFragment couponListFragmentRight;

	private void setView() {
		if (adapter == null) {
			String[] titles = { getResources().getString(R.string.mycoupon_unused), 
					getResources().getString(R.string.mycoupon_history) };
			adapter = new CouponPagerAdapter(getSupportFragmentManager(),
					setFragmentView(), titles);
		} else {
			adapter = (CouponPagerAdapter) mViewPager.getAdapter();
		}
		// With a limit of 2 and only two pages, both fragments stay alive, so switching tabs never
		// rebuilds either list.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(adapter);
	}

	private List<Fragment> setFragmentView() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Both fragments are kept in fields so that onActivityResult can reach them later.
		couponListFragmentLeft = CouponListFragment.newInstance(CouponListFragment.TYPE_UNUSED);
		fragments.add(couponListFragmentLeft);
		couponListFragmentRight = CouponListFragment.newInstance(CouponListFragment.TYPE_HISTORY);
		fragments.add(couponListFragmentRight);
		return fragments;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// setLoading(true) sends each fragment's next refreshCoupons down the animation path.
		// onVisibleData acts only for a page that is visible, built and loadable, so a hidden page
		// does not reload here.
		if (requestCode == 1001 && resultCode == 10) {
			if (couponListFragmentLeft != null) {
				couponListFragmentLeft.setLoading(true);
			} 
			if (couponListFragmentRight != null) {
				couponListFragmentRight.setLoading(true);
			}
			refreshFragmentView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshFragmentView() {
		if (couponListFragmentLeft != null) {
			couponListFragmentLeft.onVisibleData();
		}
		if (couponListFragmentRight != null) {
			couponListFragmentRight.onVisibleData();
		}
	}

	/**
	 * Titles and fragments are both indexed by page position, so titles needs at least as many
	 * entries as fragments.
	 */
	public class CouponPagerAdapter extends FragmentPagerAdapter {
		private String[] titles;
		private List<Fragment> fragments;

		public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments,
				String[] titles) {
			super(fm);
			this.fragments = fragments;
			this.titles = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Delegating keeps the default POSITION_UNCHANGED, so existing pages are never
			// recreated.
			return super.getItemPosition(object);
		}
	}

	/**
	 * The option is compared with the localized tab titles; a missing or unmatched option leaves
	 * the current page unchanged.
	 */
	public class OrderOptionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String orderOption = intent.getStringExtra("option");
			if (getResources().getString(R.string.mycoupon_unused).equals(orderOption)) {
				mViewPager.setCurrentItem(0);
			} else if (getResources().getString(R.string.mycoupon_history).equals(orderOption)) {
				mViewPager.setCurrentItem(1);
			} 
		}
	}
}
