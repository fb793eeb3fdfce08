/*
 * A dialog fragment that lists the user's orders for a single order state, with pull-to-refresh
 * and paging. onCreate builds the content view and a wrapper with loading, error and empty pages
 * exactly once, and onCreateView re-attaches that same content view each time. Loading starts in
 * onLazyLoad once the fragment is visible and set up. onRefresh resets to page 1 and
 * onLoadMoreRequest moves to the next page, and both go through requestOrders, whose response goes
 * to OrderDailogListCallback. Taps and adapter actions open the detail and comment screens for a
 * result. onActivityResult then reloads the list or drops a row depending on the result code, and
 * order actions are announced by local broadcast.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import app.utils.Logger;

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

import com.dalsaza.libs.core.view.basicview.ExpandBasicView;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderListEntity;
import com.jalviria.qianheshengyun.app.entity.OrderListRequestEntity;
import com.jalviria.qianheshengyun.app.entity.request.OrderDeleteRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseDialogFragment;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderCommentActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderDetailActivity;

import app.order.adapter.OrderListAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import routing.IntentBus;
import routing.RoutedIntent;

/**
 * 订单列表
 */
public class OrderDailogFragment extends BaseDialogFragment implements
        AdapterView.OnItemClickListener, PullDownView.OnPullDownListener,
        OrderListAdapter.OrderActionListener {

    OrderListAdapter orderAdapter;

    ListView listView;

    PullDownView pullDownView;

    Context context;

    private View contentView;

    private ExpandBasicView expandView;

    /**
     * Set last in onCreate; onLazyLoad checks it so no request runs before the views exist.
     */
    private boolean initialized;

    OrderListEntity orderListData;

    AnimationDrawable loadingAnimation;

    View loadingView;

    ImageView loadingImage;

    /**
     * True while the current request is a page-1 refresh and false during a load-more; set by
     * onRefresh and onLoadMoreRequest.
     */
    boolean refreshing = false;

    /**
     * Stays true until the first load-more. While true, requests show the full-screen loader and a
     * missing network shows the error page.
     */
    boolean firstPage = true;

    /**
     * 1-based page number, sent to the server as a string.
     */
    int pageNumber = 1;

    /**
     * The order-state filter taken from the arguments; an empty string selects all orders.
     */
    private String orderState = "";

    /**
     * Third gate in onLazyLoad, alongside visibility and initialization.
     */
    boolean canLoad = true;

    boolean needsReload = false;

    @SuppressLint("HandlerLeak")
    private Handler responseHandler = new ResponseHandler(this);

    Message message = null;

    Handler messageHandler = new MessageHandler(this);

    /**
     * 构造方法
     */
    public static OrderDailogFragment newInstance(String orderState) {
        // The state goes into the arguments bundle so it survives fragment recreation; onCreate
        // reads it back.
        OrderDailogFragment indexFragment = new OrderDailogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderState);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingViews();
        orderState = getArguments().getString("orderState");
        refreshing = false;
        context = getActivity();
        // Inflated once here, not in onCreateView, so the list and adapter outlive view
        // destruction and are reused.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.fragment_order_orderlist, null);
        contentView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        pullDownView = (PullDownView) contentView.findViewById(R.id.ddlv_order_orderlist);
        listView = pullDownView.getListView();
        orderAdapter = new OrderListAdapter(getActivity(), this);
        listView.setDividerHeight(DensityUtils.dip2px(context, 10));
        pullDownView.setOnPullDownListener(this);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(this);

        pullDownView.setHasMore(true, 1);

        // Lets onLazyLoad run only after the views above exist.
        initialized = true;
    }

    /**
     * Builds the three wrapper pages. The error and empty pages inflate the same layout and differ
     * only in their icon and text.
     */
    private void initLoadingViews() {
        expandView = new ExpandBasicView(getActivity());
        loadingView = View.inflate(getActivity(), R.layout.pulldown_loding, null);
        View networkErrorView = View.inflate(getActivity(),
                R.layout.empty_and_error_page, null);
        ImageView errorImageView = (ImageView) networkErrorView
                .findViewById(R.id.tv_account_icon);
        errorImageView.setImageResource(R.drawable.img_nonet);
        TextView errortextView = (TextView) networkErrorView
                .findViewById(R.id.tv_nonet_text);
        errortextView.setText(getResources().getString(R.string.connectCanot));
        View emptyView = View.inflate(getActivity(),
                R.layout.empty_and_error_page, null);
        ImageView emptyImageView = (ImageView) emptyView
                .findViewById(R.id.tv_account_icon);
        emptyImageView.setImageResource(R.drawable.img_nodata_default);

        TextView emptyTextView = (TextView) emptyView
                .findViewById(R.id.tv_nonet_text);
        emptyTextView.setText(getResources().getString(
                R.string.order_nosuchorder));
        expandView.setLoadingView(loadingView);
        expandView.setErrorView(networkErrorView);
        expandView.setEmptyView(emptyView);
    }

    @Override
    protected void onLazyLoad() {
        // All three gates must hold. Without a network the error page appears only while firstPage
        // is true. The analytics event is sent whatever the network state.
        if (visibleToUser && initialized
                && canLoad) {

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                TagLogger.getFirstLogger().error("checkNetWork");
                onRefresh();
            } else {
                if (firstPage) {
                    showNetworkError();
                }
            }
            // Each known state string sends its own event; any other non-empty state sends none.
            if ("4497153900010001".equals(orderState)) {
                AnalyticsUtil.onEvent(context, "1091");
            } else if ("4497153900010002".equals(orderState)) {
                AnalyticsUtil.onEvent(context, "1092");
            } else if ("4497153900010003".equals(orderState)) {
                AnalyticsUtil.onEvent(context, "1093");
            } else if ("4497153900010005".equals(orderState)) {
                AnalyticsUtil.onEvent(context, "1094");
            } else if ("".equals(orderState)) {
                // 全部
                AnalyticsUtil.onEvent(context, "1090");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
        // The content view may still sit in the wrapper from an earlier onCreateView call, and a
        // view can have only one parent, so that parent is emptied before setContentView.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        expandView.setContentView(contentView);
        return expandView;
    }

    final void showContent() {
        expandView.showContent();
    }

    final void showNetworkError() {
        expandView.showError(new RetryListener(this));
    }

    /**
     * Switches to content, ends the pull indicator and stops the loader, in that order.
     */
    final void finishLoading() {
        expandView.showContent();
        pullDownView.finishLoading();
        stopLoadingAnimation();
    }

    /**
     * Sums the frame durations into one full cycle (for example, 8 frames of 100 ms give 800 ms),
     * then posts StopAnimationTask to run after that delay.
     */
    private void startLoadingAnimation() {
        loadingAnimation.start();
        int duration = 0;
        for (int i = 0; i < loadingAnimation.getNumberOfFrames(); i++) {
            duration += loadingAnimation.getDuration(i);
        }
        new Handler().postDelayed(new StopAnimationTask(this), duration);

    }

    /**
     * Relies on loadingImage having been set by startLoading.
     */
    public void stopLoadingAnimation() {
        AnimationDrawable drawable = (AnimationDrawable) loadingImage
                .getBackground();
        if (drawable.isRunning())
            drawable.stop();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The view is looked up and its background reset on each call, so each load plays a new
     * AnimationDrawable from its first frame.
     */
    private void startLoading() {
        expandView.showLoading();
        loadingImage = ImageView.class.cast(loadingView
                .findViewById(R.id.pull_loading));
        loadingImage.setBackgroundResource(R.anim.pullrefreshloading);
        loadingAnimation = (AnimationDrawable) loadingImage
                .getBackground();
        startLoadingAnimation();
    }

    /**************************
     * show loading end
     ***************************/
    private void requestOrders(String orderState) {
        // With no network the user gets only a toast and no request is sent.
        if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(getActivity().getApplicationContext(),
                    getActivity().getResources().getString(R.string.net_exception));
        } else {
            // Only first-page requests show the full-screen loader; later pages rely on the
            // pull-down footer.
            if (firstPage) {
                startLoading();
            }
            HttpHelper apiClient = new HttpHelper(getActivity());
            OrderListRequestEntity orderListRequestEntity = new OrderListRequestEntity();
            orderListRequestEntity.setNextPage(pageNumber + "");
            // The buyer code comes from the stored login.
            orderListRequestEntity.setBuyer_code(LoginStore
                    .loadLogin(getActivity()).getMem_code());
            orderListRequestEntity.setOrder_status(orderState);
            RequestParams params = RequestHelper.buildRequestParams(getActivity(), orderListRequestEntity,
                    "com_cmall_sharpei_api_ApiGetOrderList");
            apiClient.request(
                    ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiGetOrderList", params,
                    OrderListEntity.class, new OrderDailogListCallback(this));
        }
    }

    @Override
    public void onRefresh() {
        // Logged only after a load-more has cleared firstPage, so the initial load is not counted.
        if (!firstPage) {
            AnalyticsUtil.onEvent((Context) getActivity(), "1041");
        }
        refreshing = true;
        // firstPage is not reset here, so after any load-more a refresh skips the full-screen
        // loader.
        pageNumber = 1;
        Logger.logInfo("txc", "orderState=" + orderState);
        requestOrders(orderState);
    }

    @Override
    public void onLoadMoreRequest() {
        AnalyticsUtil.onEvent((Context) getActivity(), "1042");
        refreshing = false;
        firstPage = false;
        // The page advances only with a network, or when no activity is attached. Offline, the
        // footer stops and the same page is requested again; for example, pageNumber 3 stays 3.
        if (getActivity() == null || NetworkUtils.isNetworkAvailable(getActivity())) {
            pageNumber++;
        } else {
            pullDownView.finishLoading();
        }
        requestOrders(orderState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private OrderInfoEntity selectedOrder;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 跳转到订单详情页
        selectedOrder = (OrderInfoEntity) parent
                .getItemAtPosition(position);
        // selectedOrder is kept so that a later result code 1 can remove this row.
        if (selectedOrder != null) {
            AnalyticsUtil.onEvent((Context) getActivity(), "1102");
            Intent intent = new Intent(getActivity(),
                    OrderDetailActivity.class);
            intent.putExtra("ordercode", selectedOrder.getOrder_code());
            intent.putExtra("ser_obj", selectedOrder);
            // Routed under this class's name and the order code; request code 469 is matched in
            // onActivityResult.
            RoutedIntent request = new RoutedIntent(
                    OrderDailogFragment.class.getName(), intent,
                    selectedOrder.getOrder_code());

            // The result is delivered to onActivityResult of this fragment.
            IntentBus.getInstance().startFragmentRouteForResult(this, request,
                    469);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logInfo("txc", "OrderDailogFragment onActivityResult requestCode="
                + requestCode + " resultCode= " + resultCode);
        // The checks are independent, so a single result can trigger more than one of them. A
        // 469/964 result reloads only when needFresh is set; 102 marks needsReload and then
        // lazy-loads.
        if (data != null) {
            if (requestCode == 469
                    && resultCode == 964) {
                if (data.getBooleanExtra("needFresh", false)) {
                    onLazyLoad();
                }
            }
        }
        if (resultCode == 102) {
            needsReload = true;
            onLazyLoad();
        }
        if (resultCode == 1) {
            // Drops the row remembered by onItemClick; nothing happens if none was tapped.
            removeOrder(selectedOrder);
        }
        if (resultCode == 100) {// 评价成功后刷新列表
            // Unlike onLazyLoad, onRefresh is not gated on visibility or canLoad.
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 删除条目
     */
    private void removeOrder(OrderInfoEntity orderEntity) {
        // The row is removed from the adapter only; no server request is made.
        if (orderEntity != null) {
            orderAdapter.remove(orderEntity);
            orderAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onOrderAction(String parameter, OrderInfoEntity orderData) {
        // A broadcast is sent for every action, including unknown labels, which then carry no
        // option extra. Cancel order also drops the row at once and lazy-loads a fresh list;
        // payment success and confirm receipt only broadcast.
        Intent intent = new Intent("com.action.orderoption");
        if ("取消订单".equals(parameter)) {
            // 发广播更新全部的订单列表
            intent.putExtra("option", "取消订单");
            orderAdapter.remove(orderData);
            orderAdapter.notifyDataSetChanged();
            onLazyLoad();
        } else if ("支付成功".equals(parameter)) {
            intent.putExtra("option", "支付成功");
        } else if ("确认收货".equals(parameter)) {
            intent.putExtra("option", "确认收货");
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                intent);
    }

    @Override
    public void onOrderSelected(OrderInfoEntity orderData) {
        // Sends a delete request to the server for this order.
        deleteOrder(orderData);
    }

    /**
     * 删除订单
     */
    private void deleteOrder(OrderInfoEntity orderData) {
        // The outcome is handled by OrderDeleteCallback, which is given the order.
        HttpHelper apiClient = new HttpHelper(getActivity());
        OrderDeleteRequestEntity o = new OrderDeleteRequestEntity();
        o.setOrderCode(orderData.getOrder_code());
        RequestParams params = RequestHelper.buildRequestParams(getActivity(), o,
                "com_cmall_familyhas_api_ApiForOrderDelete");
        apiClient.request(
                ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiForOrderDelete",
                params,
                BaseResponse.class,
                new OrderDeleteCallback(this, orderData));
    }

    @Override
    public void onOrderDetail(OrderInfoEntity orderInfo) {
        // Request code 100 here is separate from result code 100, which onActivityResult checks
        // whatever the request code.
        Intent intent = new Intent(context, OrderCommentActivity.class);
        intent.putExtra("ser_obj", orderInfo);
        RoutedIntent request = new RoutedIntent(
                getClass().getSimpleName(), intent, null);
        IntentBus.getInstance().startFragmentRouteForResult(this, request,
                100);
    }

}
