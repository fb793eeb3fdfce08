/*
 * Shows one paged list of coupons, available or expired depending on the type argument, with
 * pull-to-refresh, load-more and panels for loading, empty and no-network states. A refresh, a
 * load-more or lazy loading sets pageNum and refreshing and then calls loadData. loadData either
 * stops when offline, plays the loading animation once and lets DelayedQueryRunnable call
 * requestCoupons, or calls requestCoupons at once. CouponQueryCallback sends the result back to
 * showCouponResult and the state methods. The requestReady gate is closed when a request starts
 * and reopened when its result arrives or the device is offline.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.CouponEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.QueryCouponRequestEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseDialogFragment;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import coupon.adapter.CouponListAdapter;

/**
 * 优惠券列表  Fragment
 */
public class CouponListFragment extends BaseDialogFragment implements PullDownView.OnPullDownListener {
    /**
     * 可使用-0
     */
    public static final int TYPE_AVAILABLE = 0;
    /**
     * 失效-1
     */
    public static final int TYPE_EXPIRED = 1;
    private Context context;
    private View rootView;
    private CouponListAdapter adapter;
    private RelativeLayout noNetLayout;
    private TextView noNetText;
    private ImageView emptyIcon;
    private View loadingView;
    PullDownView pullDownView;
    private ListView listView;
    /**
     * True for page-1 refreshes and false for load-more; it decides whether the adapter is cleared
     * and whether an offline page number is rolled back.
     */
    private boolean refreshing = false;
    /**
     * Stays true until the first list result arrives or a load-more starts; while true, loads go
     * through the animation and the empty and no-network panels.
     */
    boolean firstLoad = true;
    /**
     * One-based page sent to the server.
     */
    int pageNum = 1;
    CouponEntity lastEntity;
    /**
     * Stays -1 until onCreate reads the argument; only TYPE_AVAILABLE and TYPE_EXPIRED get an
     * empty-state text.
     */
    private int couponType = -1;
    private boolean viewCreated;
    /**
     * Checked by onLazyLoad so a second load is not started while a request is in flight.
     */
    boolean requestReady = true;
    /**
     * One-shot flag that forces the loading animation on the next loadData, which clears it.
     */
    private boolean skipLoading = false;
    @SuppressLint("HandlerLeak")
    Handler timeoutHandler = new CouponListTimeoutHandler(this);

    /**
     * 对外接口
     */
    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("couponType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the Bundle set by newInstance; if the key is missing, getInt returns 0, which is
        // TYPE_AVAILABLE.
        couponType = getArguments().getInt("couponType");
        context = getActivity();
        // Inflated once with no parent, so the same tree is kept for the fragment's lifetime and
        // returned by every onCreateView.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_couponlist, null);
        rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initViews(rootView);
        // Must be set before onLazyLoad, because that method checks it.
        viewCreated = true;
        // The pager marks its current page visible before creating it, so that page loads here.
        onLazyLoad();
    }

    private void initViews(View rootView) {
        noNetLayout = (RelativeLayout) rootView.findViewById(R.id.in_order_nonte);
        noNetText = (TextView) rootView.findViewById(R.id.tv_nonet_text);
        emptyIcon = (ImageView) rootView.findViewById(R.id.tv_account_icon);
        loadingView = rootView.findViewById(R.id.mycoupon_loading);
        pullDownView = (PullDownView) rootView.findViewById(R.id.ddlv_coupon_couponlist);
        pullDownView.setOnPullDownListener(this);
        pullDownView.setHasMore(true, 1);
        listView = pullDownView.getListView();
        adapter = new CouponListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Taps only act while showNoNetState leaves the panel clickable; showEmptyState turns
        // clicking off.
        noNetLayout.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onLazyLoad() {
        if (visibleToUser && viewCreated && requestReady) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                TagLogger.getSecondLogger().error("checkNetWork");
                onRefresh();
            } else if (firstLoad) {
                showNoNetState();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
        // A view can have only one parent, so the reused rootView is detached from its old
        // container before it is returned again.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViewsInLayout();
        }
        return rootView;
    }


    /**
     * Reuses the no-network panel with the no-data picture and turns off retry; other coupon types
     * keep whatever text was there before.
     */
    private void showEmptyState() {
        emptyIcon.setBackgroundResource(R.drawable.img_nodata_default);
        pullDownView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        noNetLayout.setClickable(false);
        switch (couponType) {
            case TYPE_AVAILABLE:
                noNetText.setText("说好的优惠券呢！");
                break;
            case TYPE_EXPIRED:
                noNetText.setText("优惠券死翘翘");
                break;
            default:
                break;
        }
    }

    final void showListState() {
        pullDownView.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves the panel clickable, so a tap runs RetryClickListener and then onRefresh.
     */
    final void showNoNetState() {
        emptyIcon.setBackgroundResource(R.drawable.img_nonet);
        pullDownView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
        noNetLayout.setClickable(true);
        noNetText.setText("网络失联，点击重新连接");
    }

    public void loadData() {
        // Offline: no request is sent, so the gate is reopened here, the spinner is stopped, and
        // a load-more page number is rolled back.
        if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.net_exception));
            requestReady = true;
            pullDownView.finishLoading();
            // Load-more has already raised pageNum, say from 2 to 3, so it is set back to 2 and
            // the next attempt asks for page 3 again; a refresh set it to 1 and keeps it.
            if (!refreshing) {
                pageNum--;
            }
        } else if (firstLoad || skipLoading)
        {
            // The flag is used up here; the request itself is sent once the animation has
            // finished.
            skipLoading = false;
            showLoadingAnimation();
        } else {
            requestCoupons();
        }
    }

    final void requestCoupons() {
        // couponType goes in as the coupon location, together with the current page.
        QueryCouponRequestEntity entity = new QueryCouponRequestEntity();
        entity.setPageNum(pageNum);
        entity.setCouponLocation(couponType);
        RequestParams params = RequestHelper.buildRequestParams(getActivity(), entity, "com_cmall_familyhas_api_ApiGetAllCoupon");
        new HttpHelper(context).request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiGetAllCoupon", params, CouponEntity.class, new CouponQueryCallback(this));
    }

    void showCouponResult(CouponEntity entity) {
        // The empty panel appears only when the list is being replaced (first load or refresh). A
        // null entity, a resultCode other than 1, or a null or empty list all count as empty; a
        // load-more page never clears what is already shown.
        if ((firstLoad || refreshing) && (entity == null || entity.getResultCode() != 1 || entity.getCouponInfoList() == null || entity.getCouponInfoList().size() == 0)) {
            showEmptyState();
        }
        if (entity != null)
            pullDownView.updateFooter(pageNum, entity.getPagination());
        if (entity != null && entity.getCouponInfoList() != null) {
            // Page 1 replaces the old coupons and later pages are appended; firstLoad is cleared
            // only once a list actually arrives.
            if (refreshing || firstLoad) {
                firstLoad = false;
                adapter.clearCoupons();
            }
            adapter.addCoupons(entity.getCouponInfoList());
        }
    }


    @Override
    public void onRefresh() {
        refreshing = true;
        // A refresh always starts again at page 1.
        this.pageNum = 1;
        this.loadData();
    }

    @Override
    public void onLoadMoreRequest() {
        AnalyticsUtil.onEvent((Context) getActivity(), "1355");
        refreshing = false;
        // Clearing firstLoad sends load-more straight to requestCoupons without the full-screen
        // animation.
        firstLoad = false;
        // Raised before loading; loadData lowers it again if the device is offline.
        this.pageNum++;
        this.loadData();
    }

    public boolean isSkipLoading() {
        return skipLoading;
    }

    /**
     * Setting it to true makes the next loadData play the loading animation before the query is
     * sent.
     */
    public void setSkipLoading(boolean skipLoading) {
        this.skipLoading = skipLoading;
    }

    private void showLoadingAnimation() {
        pullDownView.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        ImageView iv = (ImageView) loadingView.findViewById(R.id.pull_loading);
        iv.setBackgroundResource(R.anim.pullrefreshloading);
        AnimationDrawable ad = (AnimationDrawable) iv.getBackground();
        ad.start();
        // Adds up the frame durations so the query starts after one full cycle; for example, 8
        // frames of 100 ms each give an 800 ms delay.
        int duration = 0;
        for (int i = 0; i < ad.getNumberOfFrames(); i++) {
            duration += ad.getDuration(i);
        }
        new Handler().postDelayed(new DelayedQueryRunnable(this), duration);
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
