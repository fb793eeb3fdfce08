/*
 * Shows logistics for an order split into packages, one tab per package in a ViewPager. onCreate
 * binds the views, reads the order code from the intent and calls checkNetwork. That either sends
 * the trace request behind a loading dialog or shows the no-network page. The reply goes to
 * TakeApartLogisticsResponseCallback through the listener field. dismissDialog and setFragmentView
 * are package-visible helpers for closing the dialog and building one PackageLogisticsFragment per
 * package.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.view.LoadingDialog;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.LogisticaMsgRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.LogisticaMsgResponseEntity;
import com.jalviria.qianheshengyun.app.entity.trace.KJTOrderTraceBaseInfo;
import com.jalviria.qianheshengyun.app.entity.trace.OrderTraceInfo;
import com.jalviria.qianheshengyun.app.module.order.ui.fragment.PackageLogisticsFragment;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpHelper;
import app.order.OrderTabPagerAdapter;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 子订单物流
 * 
 */
public class TakeApartLogisticsLookActivity extends SwipeBackActivity {

    protected LogisticaMsgResponseEntity logisticaMsgEntities;
    /** 包裹标题 */
    ArrayList<String> mTabName;
    /** 顶部标题 */
    PagerSlidingTabStrip mTabs;
    KJTOrderTraceBaseInfo mKJTOrderTraceBaseInfo;
    /**
     * mTabCount bounds the loop in setFragmentView. It starts at 0 and is not changed in this
     * class, so it must be set before that method runs, or no fragments are built.
     */
    int mStartId = 0;
    int mTabCount = 0;
    OrderTabPagerAdapter mAdapter;
    ViewPager mViewPager;
    private LoadingDialog mLoadingDialog;
    Activity instance;
    /** 物流详情请求参数 */
    private String ordercode;
    /** 无网络提示页面 */
    View mViewNoNet;
    /** 无信息显示图片提示页面 */
    ImageView mImageNoInfo;
    /** 无信息提示页面 */
    TextView mTextNoInfoName;
    /** 顶部tab标题栏 */
    RelativeLayout mLayoutTab;
    /** 请求回调 */
    HttpCallback listener = new TakeApartLogisticsResponseCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_apart_logistics);
        instance = this;
        setHeadTiltil(R.id.take_apart_logistics_head, 0, getResources().getString(
                R.string.logistics_details_title), this);

        mLoadingDialog = new LoadingDialog(TakeApartLogisticsLookActivity.this,
                android.R.style.Theme_Light_NoTitleBar);

        mTabs = (PagerSlidingTabStrip) findViewById(R.id.order_tabs);

        mViewPager = (ViewPager) findViewById(R.id.take_apart_logistics_mViewPager);

        mViewNoNet = (View) findViewById(R.id.in_home_nonte);
        mImageNoInfo = (ImageView) findViewById(R.id.tv_account_icon);
        mTextNoInfoName = (TextView) findViewById(R.id.tv_nonet_text);
        mLayoutTab = (RelativeLayout) findViewById(R.id.take_apart_logistics_tab);
        mTabName = new ArrayList<String>();

        Intent intent = getIntent();
        // With no intent there is no order code, so the no-data page is shown and no request is
        // made.
        if (intent == null) {
            mViewNoNet.setVisibility(View.VISIBLE);
            mImageNoInfo.setBackgroundResource(R.drawable.img_nodata_default);
            mTextNoInfoName.setText(getResources().getString(R.string.no_logistics_info));
        } else {
            // A missing extra leaves ordercode null, and that null is still sent in the request.
            ordercode = intent.getStringExtra("ordercode");
            checkNetwork();
            mViewNoNet.setOnClickListener(new TakeApartNetworkRetryClickListener(this));
        }
    }

    /**
     * 检查网络状态
     */
    final void checkNetwork() {

        // When online, it requests and hides the no-network page (8 is View.GONE). When offline,
        // it toasts, shows that page and hides the tab bar so no empty tabs appear.
        if (NetworkUtils.isNetworkAvailable(instance)) {
            sendRequest(ordercode);
            mViewNoNet.setVisibility(8);
        } else {
            ToastUtil.showText(instance, getResources().getString(R.string.net_exception));
            mViewNoNet.setVisibility(View.VISIBLE);
            mLayoutTab.setVisibility(View.GONE);
        }
    }

    /**
     * 请求物流数据
     */
    private void sendRequest(String ordercode) {

        // The loading dialog opens before the request; only dismissDialog closes it.
        mLoadingDialog.show();
        HttpHelper httpHelper = new HttpHelper(instance);

        LogisticaMsgRequestEntity request = new LogisticaMsgRequestEntity();
        request.setOrder_code(ordercode);

        // The API name is both the params key and the URL suffix on BASE_URL, so the two must stay
        // equal.
        RequestParams rp = RequestHelper.buildRequestParams(instance, request,
                "com_cmall_familyhas_api_ApiKJTOrderTrace");

        httpHelper.request(
                ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiKJTOrderTrace", rp,
                KJTOrderTraceBaseInfo.class, listener);
    }

    /**
     * 关闭加载对话框
     */
    final void dismissDialog() {
        // The checks allow calling this when the dialog was never created or is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 为每个包裹创建fragment
     */
    final List<Fragment> setFragmentView(final List<OrderTraceInfo> orderTraceInfoList) {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // Reads the first mTabCount entries. The list must hold at least that many, or get throws
        // IndexOutOfBoundsException; any extra entries are ignored.
        for (int i = 0; i < mTabCount; i++) {
            OrderTraceInfo orderTraceInfo = orderTraceInfoList.get(i);

            // Each fragment gets its index as a string, e.g. "0", "1" and "2" for three packages.
            PackageLogisticsFragment fragment = (PackageLogisticsFragment) PackageLogisticsFragment
                    .newInstance(i + "", orderTraceInfo);
            // The divider shows only when there is more than one package; with mTabCount 1 it is
            // hidden.
            if (mTabCount == 1) {
                fragment.setShowDivider(false);
            } else {
                fragment.setShowDivider(true);
            }
            fragmentList.add(fragment);
        }

        return fragmentList;

    }
}
