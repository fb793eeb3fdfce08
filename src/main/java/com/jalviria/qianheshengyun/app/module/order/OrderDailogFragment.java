/*
 * One order-list tab: it loads the signed-in user's orders for the status code given to
 * newInstance, one page at a time, into a pull-to-refresh list. onCreate builds the list layout
 * and the loading, error and empty pages once, and onCreateView wraps them in a state view that
 * switches between them. Loading starts in onVisibleData once the tab is visible and initialized.
 * It runs through onRefresh or onLoadMore into requestOrderList, and the reply goes to an
 * OrderListCallback. pageIndex, isFirstPage and isRefreshing are shared by these steps and decide
 * which page is asked for and whether the full-screen loader shows. Order actions from the list
 * adapter come back through onOrderOperation and are relayed to the host activity as a local
 * broadcast.
 */
package com.jalviria.qianheshengyun.app.module.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import logging.Logger;
import adapter.OrderListAdapter;
import core.ApiConfig;
import core.OrderOperationListener;
import network.ApiClient;
import request.ApiRequestTask;

import com.dalsaza.libs.core.view.basicview.ExpandBasicView;
import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.DensityUtils;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.common.view.PullDownView.PullDownListener;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderListEntity;
import com.jalviria.qianheshengyun.app.entity.OrderListRequestEntity;
import com.jalviria.qianheshengyun.app.module.BaseDialogFragment;

/**
 * 订单列表处理Fragment
 */
public class OrderDailogFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener,
        OrderOperationListener, PullDownListener {

    private static final String TAG = OrderDailogFragment.class.getSimpleName();

    /**
     * Set to the host activity in onCreate and used for statistics calls.
     */
    Context context;
    private View listLayout;
    private ExpandBasicView stateView;

    /**
     * Becomes true only at the end of onCreate; until then onVisibleData sends no request.
     */
    private boolean isInitialized;

    PullDownView pullDownView;
    ListView listView;
    OrderListAdapter adapter;
    OrderListEntity orderListEntity;

    AnimationDrawable loadingAnimation;// 加载动画效果

    View loadingView;
    ImageView loadingImage;
    /**
     * True while page 1 is being reloaded by onRefresh, false once onLoadMore starts.
     */
    boolean isRefreshing = false;// 是否正在刷新数据
    /**
     * Cleared by onLoadMore and never set back in this class; while true, requests show the
     * full-screen loader and going offline shows the error page.
     */
    boolean isFirstPage = true;// 是否第一页
    /**
     * Page number sent as nextPage; onRefresh resets it to 1 and onLoadMore adds one.
     */
    int pageIndex = 1;

    /**
     * Status code for this tab from the arguments; the "all" tab passes an empty string.
     */
    private String orderState = "";

    /**
     * Third condition for onVisibleData to load; no code in this class changes it.
     */
    boolean canLoad = true;

    boolean needRefresh = false;

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new UiHandler(this);
    /**
     * 默认消息
     */
    Message message = null;
    Handler messageHandler = new MessageHandler(this);

    /**
     * The status is stored in the fragment arguments rather than a field, so it is restored when
     * the system recreates the fragment.
     */
    public static OrderDailogFragment newInstance(String orderState) {
        OrderDailogFragment frag = new OrderDailogFragment();
        Bundle args = new Bundle();
        args.putString("orderState", orderState);
        frag.setArguments(args);
        return frag;

    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because showLoadingView and showErrorView depend on the state view and
        // loading view it creates.
        initViews();

        orderState = getArguments().getString("orderState");

        isRefreshing = false;

        context = getActivity();

        listLayout = LayoutInflater.from(context).inflate(R.layout.fragment_order_orderlist, null);
        // The list is drawn through a hardware layer.
        listLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        pullDownView = (PullDownView) listLayout.findViewById(R.id.ddlv_order_orderlist);
        listView = pullDownView.getListView();
        // Converts 10 dp to pixels for the gap between order rows.
        listView.setDividerHeight(DensityUtils.dip2px(context, 10.0F));
        pullDownView.setOnPullDownListener(this);
        adapter = new OrderListAdapter(getActivity(), this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        pullDownView.enableLoadMore(true, 1);

        // Marks the views as ready; visibility callbacks that arrive earlier trigger no request.
        isInitialized = true;

    }

    private void initViews() {
        stateView = new ExpandBasicView(getActivity());

        loadingView = View.inflate(getActivity(), R.layout.pulldown_loding, null);
        // The error and empty pages inflate the same layout and differ only in icon and text.
        View errorView = View.inflate(getActivity(), R.layout.empty_and_error_page, null);
        ((ImageView) errorView.findViewById(R.id.tv_account_icon)).setImageResource(R.drawable.ku);
        ((TextView) errorView.findViewById(R.id.tv_nonet_text))
                .setText(getResources().getString(R.string.connectCanot));

        View emptyView = View.inflate(getActivity(), R.layout.empty_and_error_page, null);
        ((ImageView) emptyView.findViewById(R.id.tv_account_icon)).setImageResource(R.drawable.order_norder);
        ((TextView) emptyView.findViewById(R.id.tv_nonet_text))
                .setText(getResources().getString(R.string.order_nosuchorder));

        stateView.setLoadingView(loadingView);
        stateView.setErrorView(errorView);
        stateView.setEmptyView(emptyView);

    }

    @Override
    protected void onVisibleData() {
        // All three flags must hold. Online, the list reloads from page 1. Offline, the error page
        // shows only while isFirstPage is true, so a list already scrolled past page 1 stays on
        // screen.
        if (userVisible && isInitialized && canLoad) {
            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                LogUtil.getInstance().log("checkNetWork");
                onRefresh();
            } else if (isFirstPage) {
                showErrorView();
            }

            // Each status code reports its own statistics page id; any other code reports nothing.
            if ("4497153900010001".equals(orderState)) {
                StatisticsUtil.onPageStart(context, "1091");
            } else if ("4497153900010002".equals(orderState)) {
                StatisticsUtil.onPageStart(context, "1092");
            } else if ("4497153900010003".equals(orderState)) {
                StatisticsUtil.onPageStart(context, "1093");
            } else if ("4497153900010005".equals(orderState)) {
                StatisticsUtil.onPageStart(context, "1094");
            } else if ("".equals(orderState)) {
                StatisticsUtil.onPageStart(context, "1090");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);

        // listLayout is created once in onCreate, but onCreateView can run again when the view is
        // rebuilt; a view may have only one parent, so it is detached from the old parent before
        // being wrapped again.
        ViewGroup parent = (ViewGroup) listLayout.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        stateView.setContentView(listLayout);
        return stateView;

    }

    final void showContentView() {
        stateView.showEmptyView(null);
    }

    /**
     * The error page is shown with a callback object tied to this fragment.
     */
    final void showErrorView() {
        stateView.showErrorView(new EmptyStateCallback(this));
    }

    /**
     * Ends a request of either kind: shows the list, closes both pull indicators and stops the
     * loader animation.
     */
    final void finishLoading() {
        stateView.showContentView();
        pullDownView.finishRefresh();
        pullDownView.finishLoadMore();
        stopLoadingAnimation();
    }

    /**
     * 启动加载动画
     */
    private void startLoadingAnimation() {
        loadingAnimation.start();
        // 计算开启动画持续总时间
        int delay = 0;
        for (int i = 0; i < loadingAnimation.getNumberOfFrames(); i++) {
            delay += loadingAnimation.getDuration(i);
        }
        // 延时任务，动画结束
        new Handler().postDelayed(new DelayedAnimationTask(this), delay);
    }

    /**
     * 停止加载动画
     */
    public void stopLoadingAnimation() {
        // Reads the drawable back from loadingImage, which showLoadingView assigns, so this must
        // only run after at least one call to showLoadingView.
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
        if (anim.isRunning()) {
            anim.stop();
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 初始动画
     */
    private void showLoadingView() {

        stateView.showLoadingView();
        loadingImage = (ImageView) loadingView.findViewById(R.id.pull_loading);

        // Setting the background again installs a new drawable, so loadingAnimation is re-read on
        // the next line rather than kept from an earlier load.
        loadingImage.setBackgroundResource(R.anim.pullrefreshloading);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        startLoadingAnimation();
    }

    private void requestOrderList(String orderStatus) {
        // Offline, only a toast is shown and no request is sent.
        if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil2.show(getActivity().getApplicationContext(),
                    getActivity().getResources().getString(R.string.net_exception));
        } else {
            // The full-screen loader appears only on first-page loads; later pages rely on the
            // list's own load-more indicator.
            if (isFirstPage) {
                showLoadingView();
            }

            OrderListRequestEntity orderListRequestEntity = new OrderListRequestEntity();
            // The page number goes out as text, e.g. page 3 is sent as "3"; the buyer code comes
            // from the stored user info.
            orderListRequestEntity.setNextPage(pageIndex + "");
            orderListRequestEntity.setBuyer_code(LoginUtil.getUserInfo(getActivity()).getMem_code());
            orderListRequestEntity.setOrder_status(orderStatus);

            // The API name is used both inside the signed parameters and as the path appended to
            // BASE_URL, so the two must stay identical.
            RequestParams params = ApiClient
                    .buildParams("com_cmall_familyhas_api_ApiOrderList", JsonUtil.toJson(orderListRequestEntity), getActivity());
            new ApiRequestTask(getActivity()).request(ApiConfig.BASE_URL
                    + "com_cmall_familyhas_api_ApiOrderList", params, OrderListEntity.class, new OrderListCallback(this));

        }
    }

    @Override
    public void onRefresh() {
        // The "1041" statistic is recorded only once load more has run, so the first automatic
        // load is not counted as a manual refresh.
        if (!isFirstPage) {
            StatisticsUtil.onPageStart((Context) getActivity(), "1041");
        }
        isRefreshing = true;
        pageIndex = 1;
        Logger.log("txc", "orderState=" + orderState);
        requestOrderList(orderState);
    }

    @Override
    public void onLoadMore() {
        StatisticsUtil.onPageStart((Context) getActivity(), "1042");
        isRefreshing = false;
        isFirstPage = false;
        // Offline, the load-more indicator is closed and the method returns before pageIndex is
        // incremented, so no page is skipped on the next attempt.
        if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil2.show(getActivity().getApplicationContext(),
                    getActivity().getResources().getString(R.string.net_exception));
            pullDownView.finishLoadMore();
            return;
        }
        // Incremented before the request, e.g. after page 1 has loaded this asks for page 2.
        pageIndex++;
        requestOrderList(orderState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderInfoEntity orderInfoEntity = (OrderInfoEntity) parent.getItemAtPosition(position);
        // Only rows backed by an OrderInfoEntity open the detail screen.
        if (orderInfoEntity != null) {
            StatisticsUtil.onPageStart((Context) getActivity(), "1102");

            Intent intent = new Intent(getActivity(), OrderDetailFragment.class);
            intent.putExtra("ordercode", orderInfoEntity.getOrder_code());
            // Request code 469 is matched in onActivityResult to decide whether the list reloads.
            startActivityForResult(intent, 469);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tag = "txc";
        Logger.log(tag, "OrderDailogFragment onActivityResult requestCode=" + requestCode
                + " resultCode= " + resultCode);
        // Reloads only for request 469 with result 964 and needFresh true, so a false or missing
        // flag leaves the list unchanged; result 102 below reloads whatever the request code or
        // data.
        if (null != data) {
            if (requestCode == 469) {
                if (resultCode == 964) {
                    if (data.getBooleanExtra("needFresh", false)) {
                        onVisibleData();
                    }
                }
            }
        }

        if (resultCode == 102) {
            needRefresh = true;
            onVisibleData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消订单/支付成功/确认收货
     */
    @Override
    public void onOrderOperation(String option, OrderInfoEntity orderInfoEntity) {
        // The action matches the filter that MyOrderActivity registers, so that receiver gets this
        // broadcast.
        Intent intent = new Intent("com.action.orderoption");

        // Cancelling removes the row at once and then reloads through onVisibleData; the other
        // options only broadcast. An unknown option is sent without an "option" extra, which the
        // activity's receiver ignores.
        if ("取消订单".equals(option)) {// 取消订单
            intent.putExtra("option", "取消订单");

            adapter.remove(orderInfoEntity);
            adapter.notifyDataSetChanged();
            onVisibleData();
        } else if ("支付成功".equals(option)) {// 支付成功
            intent.putExtra("option", "支付成功");

        } else if ("确认收货".equals(option)) {// 确认收货
            intent.putExtra("option", "确认收货");
        }

        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

}
