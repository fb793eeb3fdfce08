/*
 * Drives a home screen list built from server "column" data plus a paged "maybe love" product
 * feed. The first loadData shows cached columns, or a loading view when there are none, then
 * requests fresh columns and, while the adapter holds fewer items than the maximum, one page of
 * "maybe love" items. Pull-to-refresh and each timer tick re-request the columns. The timer is
 * created in onCreate and started on every onResume. User-started column requests report to
 * HomeColumnCallback, while timer refreshes and "maybe love" pages share responseListener.
 */
package com.jalviria.qianheshengyun.app.module.firstpage;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.util.CacheUtil;
import com.jalviria.qianheshengyun.app.common.util.DateUtil;
import com.jalviria.qianheshengyun.app.common.util.TimerHelper;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtil;
import com.jalviria.qianheshengyun.app.common.view.faddingview.ScreenUtil;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomePageMaybeLoveEntity;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomePageMaybeLoveResponseEntity;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeTopThreeColumnEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.HomePageMaybeLoveRequestEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.HomePageModelRequestEntity;

import adapter.BaseHomeAdapter;
import adapter.HomeAdapter;
import config.ApiConfig;
import logging.AppLogger;
import network.HttpRequestHelper;
import network.RequestCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseHomeFragment implements TimerHelper.TimerExcuteListenr {

    /**
     * Cache key under which a HomeModelEntityResponse is looked up on first load.
     */
    public static final String CACHE_KEY_HOME = "cashhomedate";
    
    // 三栏广告类型
    public static final String COLUMN_TYPE_TOP_THREE = "4497471600010001";
    public static final String COLUMN_TYPE_MAYBE_LOVE = "4497471600010012";
    public static final String COLUMN_TYPE_HOME_MODEL = "4497471600010013";

    /**
     * Fragment argument key that overrides defaultMaxItems.
     */
    public static final String ARG_MAX_ITEMS = "KEY_MAX_ITEMS";

    static final String TAG = HomeFragment.class.getSimpleName();

    TimerHelper timer;

    /**
     * 数据是否已经加载过
     */
    private boolean loaded = false;

    /**
     * 默认 最多显示的条目数。
     */
    private int defaultMaxItems = 3;

    /**
     * 可能喜欢的商品，每页的个数
     */
    int pageSize = 2;
    /**
     * 可能喜欢的商品，页面编号
     */
    int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built with this fragment as its listener, so its ticks arrive in onTimerExcute; it must
        // exist before onResume calls start.
        timer = new TimerHelper(this);
        super.onCreate(savedInstanceState);
    }

    /** @return 一共显示多少条数据 */
    private int getMaxItems() {
        // Falls back to 3 unless the arguments carry ARG_MAX_ITEMS; arguments holding
        // KEY_MAX_ITEMS=5 give 5.
        int maxItems = defaultMaxItems;
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_MAX_ITEMS)) {
            maxItems = args.getInt(ARG_MAX_ITEMS);
        }
        return maxItems;
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The loaded flag makes the cache read and the initial requests run once per fragment
        // instance; later calls only reach super.loadData.
        if (!loaded) {// 首页数据加载，只加载一次
            HomeModelEntityResponse homeModeldata = CacheUtil.get(CACHE_KEY_HOME, HomeModelEntityResponse.class);
            if (homeModeldata == null) {// 缓存中无数据
                showLoadingView();
            } else {// 缓存中有数据使用缓存数据
                showHomeColumns(homeModeldata);
            }

            // Resets paging so the first "maybe love" request asks for page 1.
            pageNum = 1;
            requestHomeColumns();// 调用接口请求首页数据

            // Checked after any cached columns were shown; with no cache the count can still be 0,
            // and 0 < 3 triggers the first "maybe love" page.
            if (hasMoreItems()) {// 显示的条目数少于最多显示的条目数
                // 请求可能喜欢的商品数据
                onLoadMore();
            }
            // Set after the requests are only issued, not answered, so a failed first request is
            // not retried here.
            loaded = true;
        }
    }

    /** 当前条目数是否少于最多显示的条目数 */
    public boolean hasMoreItems() {
        // Compares the inherited adapter's current item count with getMaxItems(), default 3.
        return adapter.getCount() < getMaxItems();
    }

    @Override
    protected BaseHomeAdapter createAdapter() {
        return new HomeAdapter(getActivity());
    }

    @Override
    public void onRefresh() {
        // Stamps the timer with the manual refresh time before requesting new columns.
        timer.setLastTime(System.currentTimeMillis());
        // 用户统计打底
        AnalyticsUtil.trackEvent(getActivity(), "1147");
        // 获得最新信息
        requestHomeColumns();
    }

    @Override
    public void onLoadMore() {
        // 用户统计打底
        AnalyticsUtil.trackEvent(getActivity(), "1235");
        // 请求可能喜欢的商品数据
        requestMaybeLove();
    }

    /**
     * 首页信息数据请求
     */
    private void requestHomeColumns() {

        // The request carries the current time, the screen width as a string and, only when one is
        // set, the buyer type.
        HomePageModelRequestEntity model = new HomePageModelRequestEntity();
        // 获取当前系统时间传过去
        model.setSysDateTime(DateUtil.format(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS));
        // 最大屏幕显示尺寸
        model.setMaxWidth(ScreenUtil.getScreenWidth(getActivity()) + "");
        // buyerType 买家类型
        if (!TextUtils.isEmpty(BuyerTypeUtil.getInstance().getBuyerType())) {
            model.setBuyerType(BuyerTypeUtil.getInstance().getBuyerType());
        }
        // The same API name both signs the parameters and forms the URL suffix, so the two must
        // stay in step.
        RequestParams apiConfiguration = ApiRequestBuilder.build(getActivity(), model,
                "com_cmall_sharpei_api_ApiHomeColumnCdog");
        // create http connection
        new HttpRequestHelper(getActivity()).request(ApiConfig.baseUrl + "com_cmall_sharpei_api_ApiHomeColumnCdog",
                apiConfiguration, HomeModelEntityResponse.class, new HomeColumnCallback(this));
    }

    /**
     * 请求可能喜欢的商品数据
     */
    private void requestMaybeLove() {
        // The network check runs only while attached to an activity; when offline it shows a toast
        // and sends nothing.
        if (getActivity() != null) {
            // 网络是否可用
            boolean flag = NetworkUtil.isNetworkAvailable(getActivity());
            if (!flag) {

                ToastUtil.show(getActivity().getApplicationContext(), getActivity().getResources()
                        .getString(R.string.net_exception));
                return;
            }
        }

        // Only pageNum is sent; pageSize is not part of this request.
        HomePageMaybeLoveRequestEntity model = new HomePageMaybeLoveRequestEntity();
        model.setPageNum(pageNum);

        // buyerType 买家类型
        if (!TextUtils.isEmpty(BuyerTypeUtil.getInstance().getBuyerType())) {
            model.setBuyerType(BuyerTypeUtil.getInstance().getBuyerType());
        }
        // create http connection
        new HttpRequestHelper(getActivity()).request(ApiConfig.baseUrl + "com_cmall_sharpei_api_ApiForMaybeLove",
                ApiRequestBuilder.build(getActivity(), model, "com_cmall_sharpei_api_ApiForMaybeLove"),
                HomePageMaybeLoveResponseEntity.class, responseListener);
    }

    /**
     * 首页信息数据请求---后台刷新首页信息数据
     */
    private void refreshHomeColumns() {
        // Builds the same request as requestHomeColumns, but the response goes to the shared
        // responseListener instead of HomeColumnCallback.
        HomePageModelRequestEntity model = new HomePageModelRequestEntity();
        // 获取当前系统时间传过去
        model.setSysDateTime(DateUtil.format(new Date(), DateStyle.YYYY_MM_DD_HH_MM_SS));
        // 最大屏幕显示尺寸
        model.setMaxWidth(ScreenUtil.getScreenWidth(getActivity()) + "");
        // buyerType 买家类型
        if (!TextUtils.isEmpty(BuyerTypeUtil.getInstance().getBuyerType())) {
            model.setBuyerType(BuyerTypeUtil.getInstance().getBuyerType());
        }
        // create http connection
        new HttpRequestHelper(getActivity()).request(ApiConfig.baseUrl + "com_cmall_sharpei_api_ApiHomeColumnCdog",
                ApiRequestBuilder.build(getActivity(), model, "com_cmall_sharpei_api_ApiHomeColumnCdog"),
                HomeModelEntityResponse.class, responseListener);

    }

    /**
     * Created at field initialisation with this fragment, and shared by "maybe love" loads and
     * timer refreshes.
     */
    RequestCallback responseListener = new HomeFragmentResponseListener(this);

    /***
     * 显示服务端，返回的首页的模块信息
     * 
     * @param response
     */
    private void showHomeColumns(HomeModelEntityResponse response) {

        // A raw list, because the three-column entry, server columns and the marker entity are of
        // different types.
        List entities = new ArrayList();

        // 广告类型模块(三栏广告)
        HomeTopThreeColumnEntity topThreeEntity = response.getTopThreeColumn();
        // Added, and typed COLUMN_TYPE_TOP_THREE, only when the response has a three-column entry.
        if (response.getTopThreeColumn() != null) {
            topThreeEntity.setColumnType(COLUMN_TYPE_TOP_THREE);
            entities.add(topThreeEntity);
        }

        // 首页配置信息包含的模块
        if (response.getColumnList() != null) {

            entities.addAll(response.getColumnList());
        }

        HomeModelEntity homeModeltopThreeColumn = new HomeModelEntity();
        homeModeltopThreeColumn.setColumnType(COLUMN_TYPE_HOME_MODEL);
        // Appended after the server columns, so the list always ends with this marker and is never
        // empty when it reaches setColumns.
        entities.add(homeModeltopThreeColumn);

        // 更新容器中的模块
        AppLogger.debug(TAG, "entities.size()=" + entities.size());
        if (entities.size() >= 1) {
            resetList();
            setColumns(entities);
        }
    }

    /**
     * 拆分集合
     */
    public List<HomePageMaybeLoveEntity>[] splitIntoPages(List<HomePageMaybeLoveEntity> data, int pageSize) {
        // A null list gives null; a pageSize of 0 would throw ArithmeticException at the modulo
        // below.
        if (data == null) {// 判断传递进来的数据合法性
            return null;
        }

        int listSize = data.size();// 原集合做大小
        // 拆分后的集合容量
        int result;
        // Ceiling division: 5 items with pageSize 2 give 3 pages; an empty list gives a
        // zero-length array.
        if (listSize % pageSize == 0) {
            result = listSize / pageSize;
        } else {
            result = listSize / pageSize + 1;
        }
        // 创建保存拆分集合的数组
        List<HomePageMaybeLoveEntity>[] dataArray = new List[result]; 		

        // out 子list为左闭右开
        for (int i = 0; i < dataArray.length; i++) {
            int start = i * pageSize;
            // Clamps the last page: for 5 items and size 2 the ranges are [0,2), [2,4), [4,5).
            int end = i * pageSize + pageSize > listSize ? listSize : start + pageSize;
            // subList returns views backed by data, so later changes to data show through the
            // pages.
            dataArray[i] = data.subList(start, end);
        }
        return dataArray;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "onResume()");
        // Restarted on every resume, so periodic refreshes resume whenever the fragment returns.
        timer.start();
    }

    @Override
    public void onTimerExcute() {
        AppLogger.debug(TAG, "onTimerExcute()");
        // Timer-driven refresh, delivered to responseListener.
        refreshHomeColumns();
    }

}
