/*
 * Hosts the user's order lists as five swipeable tabs, each an OrderListFragment built with its
 * own status argument and titled by the matching entry in tags. The starting tab comes from the
 * integer in the intent's jumpId extra. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, reacts to order actions by showing a toast or moving to another tab. An
 * activity result code of 102 jumps back to the first tab.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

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
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    private ViewPager mViewPager;
    private PagerSlidingTabStrip mPagerTabs;
    /**
     * Analytics page code, reported on resume and on pause.
     */
    private String mPager = "1014";

    private OrderPagerAdapter mAdapter;
    /**
     * Tab titles by position; their order must match the fragments built in setFragmentView.
     */
    private String[] tags = { "全  部", "待付款", "待发货", "待收货", "待评价" };

    private int startId = 0;

    View mKeFuView;

    private OrderOptionReceiver mOrderOptionReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBoradcastReceiver();
        setContentView(R.layout.activity_myorder);
        initView();
        registerListener();
        setSlideView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart(this, mPager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtil.onPageEnd(this, mPager);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate and clears the reference, so the null check
        // stops a second unregister.
        if (mOrderOptionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrderOptionReceiver);
            mOrderOptionReceiver = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // Requires extras holding jumpId as a String of digits; missing extras or any other text
        // throw at startup. Example: "3" gives startId 3.
        startId = Integer.parseInt((String) getIntent().getExtras().get("jumpId"));

        setHeadTiltil(R.id.myorder_title, 0, getResources().getString(R.string.usercenter_myorder), this);
        ((TextView) findViewById(R.id.title_save)).setTextColor(getResources().getColor(R.color.color_global_colorblack3));

        mPagerTabs = (PagerSlidingTabStrip) findViewById(R.id.myorder_tabs);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        // The customer service entry is made visible here and only gets its click listener in
        // registerListener, so initView must run first.
        mKeFuView = findViewById(R.id.kefu);
        mKeFuView.setVisibility(View.VISIBLE);
    }

    private void registerListener() {
        mKeFuView.setOnClickListener(new MyOrderKefuClickListener(this));
    }

    private void setSlideView() {
        // mAdapter is null on the only call, from onCreate, so the adapter is built from new
        // fragments; the else branch reuses whatever adapter the pager already holds.
        if (mAdapter == null) {
            mAdapter = new OrderPagerAdapter(getSupportFragmentManager(), setFragmentView(), tags);
        } else {
            mAdapter = (OrderPagerAdapter) mViewPager.getAdapter();
        }

        mViewPager.setAdapter(mAdapter);
        // startId from the intent is handed to the tab strip together with the pager.
        mPagerTabs.setupWithViewPager(mViewPager, startId, 5,false);
    }

    /**
     * Page i is paired with tags[i]: the first fragment gets an empty status argument under 全  部,
     * and the next four get distinct status codes in tag order. The indices used by the receiver
     * and by onActivityResult depend on this order.
     */
    private List<Fragment> setFragmentView() {
        List<Fragment> pagerViews = new ArrayList<>();

        OrderListFragment sessions = OrderListFragment.newInstance("");
        pagerViews.add(sessions);
        sessions = OrderListFragment.newInstance("4497153900010001");
        pagerViews.add(sessions);
        sessions = OrderListFragment.newInstance("4497153900010002");
        pagerViews.add(sessions);
        sessions = OrderListFragment.newInstance("4497153900010003");
        pagerViews.add(sessions);
        sessions = OrderListFragment.newInstance("4497153900010005");
        pagerViews.add(sessions);
        return pagerViews;
    }

    /**
     * Serves prebuilt fragments by position. FragmentPagerAdapter calls getItem only when the
     * fragment manager has no fragment yet for that position. titles needs at least as many
     * entries as fragments.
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

    }

    private void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.action.orderoption");
        mOrderOptionReceiver = new OrderOptionReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mOrderOptionReceiver, filter);
    }

    public class OrderOptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The option extra is compared to localized strings. Cancel only shows a toast,
            // payment success moves to index 2 (待发货), confirm receipt moves to index 4 (待评价), and
            // any other value is ignored.
            String option = intent.getStringExtra("option");
            if (getResources().getString(R.string.myorder_cancelorder).equals(option)) {
                ToastUtil.show(getApplicationContext(), getResources().getString(R.string.myorder_cancelorder_success));
            } else if (getResources().getString(R.string.myorder_pay_success).equals(option)) {
                mViewPager.setCurrentItem(2);
            } else if (getResources().getString(R.string.myorder_confirm_get).equals(option)) {
                mViewPager.setCurrentItem(4);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode: 102 from any launched screen returns to index
        // 0, the all-orders tab.
        switch (resultCode) {
        case 102:
            mViewPager.setCurrentItem(0);
            break;
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void hasUnreadKeFuMessage() {
        // Shows the unread badge inside the customer service view when the base activity reports
        // an unread message.
        mKeFuView.findViewById(R.id.im_unread_msg).setVisibility(View.VISIBLE);
    }

}
