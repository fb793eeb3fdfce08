/*
 * Coupon screen with two ViewPager pages, each a CouponListFragment: index 0 for unused coupons
 * and index 1 for history. Pages change from the two tab buttons, from swipes reported to
 * MyCouponPageChangeListener, and from a local broadcast with action "com.action.couponoption"
 * whose "option" extra matches a tab label. The title_save view opens ExchangeCouponActivity for a
 * result; when it returns code 10, both lists get setSkipLoading(true) and then onLazyLoad. The
 * receiver is registered in onCreate and unregistered in onDestroy, and analytics page events
 * under mPage bracket onResume and onPause.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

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
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.coupon.ui.fragment.CouponListFragment;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 * 
 */
public class MyCouponActivity extends SwipeBackActivity implements View.OnClickListener {
	/**
	 * Built once in setView and handed to the pager.
	 */
	private CouponPagerAdapter adapter;
	/**
	 * Page name for AnalyticsUtil; the same value is passed at start and at end.
	 */
	private String mPage = "1028";

	RadioGroup radioGroup;
	CouponListFragment couponListFragmentLeft;
	CouponListFragment couponListFragmentRight;
	/**
	 * Underline views for the two tabs: index 0 is unused and 1 is history, matching the pager
	 * positions.
	 */
	View mTableLineView[] = new View[2];
	private ViewPager mViewPager;
	private OrderOptionReceiver mOrderOptionReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon);
		registerBoradcastReceiver();
		initView();
		registerListener();
		setView();
	};

	@Override
	protected void onPause() {
		String page = null;
		if (mPage != null) {
			page = mPage;
		}
		AnalyticsUtil.onPageEnd(this, page);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String page = null;
		if (mPage != null) {
			page = mPage;
		}
		AnalyticsUtil.onPageStart(this, page);
	}

	public class OrderOptionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extra is compared with the localized tab labels, so the sender must use the same
			// string resources. Any other value, or a missing extra, leaves the page unchanged.
			String option = intent.getStringExtra("option");
			if (getResources().getString(R.string.mycoupon_unused).equals(option)) {
				mViewPager.setCurrentItem(0);
			} else if (getResources().getString(R.string.mycoupon_history).equals(option)) {
				mViewPager.setCurrentItem(1);
			}

		}

	}

	/**
	 * The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside this
	 * app's process reach it.
	 */
	private void registerBoradcastReceiver() {
		// 注册广播
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.action.couponoption");
		mOrderOptionReceiver = new OrderOptionReceiver();
		LocalBroadcastManager.getInstance(MyCouponActivity.this).registerReceiver(mOrderOptionReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters once and clears the field, so the receiver does not outlive the activity.
		if (mOrderOptionReceiver != null) {
			LocalBroadcastManager.getInstance(MyCouponActivity.this).unregisterReceiver(mOrderOptionReceiver);
			mOrderOptionReceiver = null;
		}
		super.onDestroy();
	}

	private void initView() {
		// The exchange-coupon label is passed as the last argument; title_save, recolored below,
		// is the view that opens the exchange screen.
		setHeadTiltilAndVisibility(R.id.mycoupon_title, 0, getResources().getString(R.string.usercenter_mycoupon), MyCouponActivity.this, getResources().getString(R.string.mycoupon_exchangecoupon));
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		mTableLineView[0] = findViewById(R.id.view_unused_line);
		mTableLineView[1] = findViewById(R.id.view_history_line);
		mViewPager = (ViewPager) findViewById(R.id.vp_mycoupon);
		TextView textView = (TextView)findViewById(R.id.title_save);
		textView.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
		
	}

	private void registerListener() {
		// All three ids are routed to this activity's onClick.
		findListeners(this, new int[] { R.id.btn_unused, R.id.btn_history, R.id.title_save });
		mViewPager.setOnPageChangeListener(new MyCouponPageChangeListener(this));
	}

	/**
	 * 事件点击
	 */
	@Override
	public void onClick(View v) {
		Intent intent ;
		// Ids not listed fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.btn_unused:
			mViewPager.setCurrentItem(0);
			
			break;
		case R.id.btn_history:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.title_save:
			AnalyticsUtil.onEvent(this, "1356");
			intent = new Intent(MyCouponActivity.this, ExchangeCouponActivity.class);
			// Request code 1001 pairs with the check in onActivityResult; ExchangeCouponActivity
			// sets result 10 after a successful exchange.
			startActivityForResult(intent, 1001);
			break;
		}

	};

	private void setView() {
		// On the first call, the adapter is built with new fragments and titles in matching order;
		// on any later call, it is taken back from the pager instead.
		if (adapter == null) {
			adapter = new CouponPagerAdapter(getSupportFragmentManager(), setFragmentView(), new String[] { getResources().getString(R.string.mycoupon_unused), getResources().getString(R.string.mycoupon_history) });
		} else {
			adapter = (CouponPagerAdapter)mViewPager.getAdapter();
		}
		// With only two pages, a limit of 2 keeps both fragments alive, so swiping between tabs
		// does not destroy and rebuild either list.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(adapter);
	}

	private List<Fragment> setFragmentView() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Creation order fixes the positions: the left fragment is position 0 (unused) and the
		// right is position 1 (history), matching the titles array and the setCurrentItem calls.
		couponListFragmentLeft = CouponListFragment.newInstance(0);
		fragments.add(couponListFragmentLeft);
		couponListFragmentRight = CouponListFragment.newInstance(1);
		fragments.add(couponListFragmentRight);
		return fragments;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful exchange (request 1001, result 10) triggers a refresh; every other
		// result goes straight to super.
		if(requestCode == 1001 && resultCode == 10){
			if(couponListFragmentLeft != null){
				// The flag is set before refreshFragmentView so the following onLazyLoad() sees it.
				couponListFragmentLeft.setSkipLoading(true);
			}
			if(couponListFragmentRight != null){
				couponListFragmentRight.setSkipLoading(true);
			}
			refreshFragmentView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void refreshFragmentView(){
		// Calls each fragment's onLazyLoad directly instead of waiting for a visibility change, so
		// both pages reload even when one is off screen.
		if(couponListFragmentLeft != null){
			couponListFragmentLeft.onLazyLoad();
		}
		if(couponListFragmentRight != null){
			couponListFragmentRight.onLazyLoad();
		}
	}


	/**
	 * FragmentPagerAdapter over a fixed list. titles needs at least as many entries as fragments,
	 * because getPageTitle indexes it by the same position.
	 */
	public class CouponPagerAdapter extends FragmentPagerAdapter {

		private String[] titles;
		private List<Fragment> fragments;

		public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments,
				String[] titles) {
			super(fm);
			this.fragments=fragments;
			this.titles =titles;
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
			// Delegates to the default, which reports POSITION_UNCHANGED, so notifyDataSetChanged
			// keeps the existing fragments in place.
			return super.getItemPosition(object);
		}
	
	}

}
