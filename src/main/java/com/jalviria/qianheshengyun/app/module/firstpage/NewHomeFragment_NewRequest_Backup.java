/*
 * Shows the home page as a column list built from a cached server response, with extra recommended
 * items requested on load-more. The first bindAdapter call shows the cached response or the
 * no-network view. It then requests the home columns through ApiRequestClient with this fragment
 * as the listener, and fires a load-more if fewer rows than the maximum are showing. The success
 * override here adds nothing beyond the base class, so within this file buildColumnList is reached
 * only from the cache read. Load-more replies and timer-driven home-column replies go to separate
 * callback classes, and onResume starts the timer that drives the second kind.
 */
package com.jalviria.qianheshengyun.app.module.firstpage;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiParamsBuilder;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.CacheUtil;
import com.jalviria.qianheshengyun.app.common.util.DateUtil;
import com.jalviria.qianheshengyun.app.common.util.RefreshTimer;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtils;
import com.jalviria.qianheshengyun.app.common.view.faddingview.ScreenUtil;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomePageMaybeLoveEntity;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomePageMaybeLoveResponseEntity;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeTopThreeColumnEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.HomePageMaybeLoveRequestEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.HomePageModelRequestEntity;

import adapter.HomeAdapter;
import adapter.HomeColumnAdapter;
import request.ApiRequestTask;
import log.Logger;
import config.ApiConfig;
import api.ApiClient;
import api.ApiRequestClient;
import api.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment_NewRequest_Backup extends BaseHomeFragment implements RefreshTimer.TimerListener {

    /**
     * Fragment argument key read by getMaxItems; without it the limit is defaultMaxItems (3).
     */
    public static final String maxItemsKey = "KEY_MAX_ITEMS";

    public static final String homeModelColumnType = "4497471600010013";

    public static final String homeMaybeLoveColumnType = "4497471600010012";

    public static final String topThreeColumnType = "4497471600010001";

    /**
     * Cache key whose stored response is read back on the first bindAdapter pass.
     */
    public static final String homeCacheKey = "cashhomedate";

    static final String logTag3 = NewHomeFragment_NewRequest_Backup.class.getSimpleName();

    // 当前页面
    int pageNum = 1;

    // 一页多少条
    int pageSize = 2;

    /**
     * Becomes true after the first bindAdapter pass, so later calls only run the base class
     * binding.
     */
    private boolean dataLoaded = false;

    private int defaultMaxItems = 3;

    private RefreshTimer refreshTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so anything the base class reaches during onCreate sees a
        // non-null timer.
        refreshTimer = new RefreshTimer(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the argument value when present, e.g. KEY_MAX_ITEMS=4 gives 4; otherwise 3.
     */
    private int getMaxItems() {
        int maxItems = defaultMaxItems;
        Bundle args = getArguments();
        if (args != null && args.containsKey(maxItemsKey)) {
            maxItems = args.getInt(maxItemsKey);
        }
        return maxItems;
    }

    @SuppressWarnings("boxing")
    @Override
    protected void bindAdapter() {
        super.bindAdapter();
        if (!dataLoaded) {
            HomeModelEntityResponse cashResponse = CacheUtil.readObject(homeCacheKey, HomeModelEntityResponse.class);
            // An empty cache leaves the no-network view showing; nothing in this class hides it
            // again.
            if (cashResponse == null) {
                showNoNetView();
            } else {
                buildColumnList(cashResponse);
            }

            pageNum = 1;// 页数初始化
            requestHomeModel();

            // A cached response with no top-three block and no columns builds a single row, which
            // is under 3, so the first load-more goes out at once.
            if (setupScrollListener()) {
                onLoadMore();
            }

            dataLoaded = true;
        }
    }


    /**
     * Only reports whether the adapter holds fewer rows than getMaxItems; no listener is attached.
     */
    public boolean setupScrollListener() {
        return adapter.getCount() < getMaxItems();
    }

    @Override
    protected HomeAdapter createAdapter() {
        return new HomeColumnAdapter(getActivity());
    }

    @Override
    public void onRefresh() {
        // Records the manual refresh time on the timer and then re-requests the home columns.
        refreshTimer.setLastRefreshTime(System.currentTimeMillis());
        StatisticsUtil.onEvent(getActivity(), "1147");
        requestHomeModel();
    }

    @Override
    public void onLoadMore() {
        StatisticsUtil.onEvent(getActivity(), "1235");
        requestMaybeLove();
    }

    /**
     * 首页整体请求
     */
    @SuppressWarnings("boxing")
    private void requestHomeModel() {
        HomePageModelRequestEntity requestEntity = new HomePageModelRequestEntity();
        requestEntity.setSysDateTime(DateUtil.formatDate(new java.util.Date(), DateStyle.YYYY_MM_DD_HH_MM_SS));
        requestEntity.setMaxWidth(ScreenUtil.getScreenWidth(getActivity()) + "");
        // Buyer type is included only when it is neither null nor empty; the same rule is used for
        // every request in this class.
        if (BuyerTypeUtils.getInstance().getBuyerType() != null && !"".equals(BuyerTypeUtils.getInstance().getBuyerType())) {
            requestEntity.setBuyerType(BuyerTypeUtils.getInstance().getBuyerType());
        }
        ApiRequestClient apiRequestClient = new ApiRequestClient(getActivity());
        // Replies return to this fragment's onHttpRequestSuccess and onHttpRequestComplete under
        // this request name.
        apiRequestClient.request("com_cmall_sharpei_api_ApiHomeColumnCdog",
                requestEntity, HomeModelEntityResponse.class, this);
    }

    /**
     * 请求更多(分布请求)
     */
    private void requestMaybeLove() {
        // With no network only a toast is shown and no request is sent.
        if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil2.showToast(getActivity().getApplicationContext(),
                    getActivity().getResources().getString(R.string.net_exception));
        } else {
            HomePageMaybeLoveRequestEntity homePageMaybeLoveRequestEntity = new HomePageMaybeLoveRequestEntity();
            // The current pageNum goes out with the request; within this class it is only ever set
            // to 1.
            homePageMaybeLoveRequestEntity.setPageNum(pageNum);
            if(BuyerTypeUtils.getInstance().getBuyerType() != null && !"".equals(BuyerTypeUtils.getInstance().getBuyerType())) {
                homePageMaybeLoveRequestEntity.setBuyerType(BuyerTypeUtils.getInstance().getBuyerType());
            }

            new MaybeLoveLegacyCallback(this, getActivity());
            // Params are built from the JSON form of the request entity, and both are logged
            // before sending.
            RequestParams Params = ApiClient.createParams("com_cmall_sharpei_api_ApiForMaybeLove",
                    JsonUtil.toJson(homePageMaybeLoveRequestEntity), getActivity());
            Logger.log(logTag3, "喜欢的商品 request =" +JsonUtil.toJson(Params));
            Logger.log(logTag3, "喜欢的商品 ObjectToJson.toJson(homePageMaybeLoveRequestEntity)=" + JsonUtil.toJson(homePageMaybeLoveRequestEntity));

            // The reply is handled by BackupMaybeLoveCallback, not by this fragment's request
            // handlers.
            new ApiRequestTask(getActivity())
                    .execute(ApiConfig.baseUrl
                                    + "com_cmall_sharpei_api_ApiForMaybeLove", Params,
                            HomePageMaybeLoveResponseEntity.class,
                            new BackupMaybeLoveCallback(this));
        }
    }

    @SuppressWarnings("boxing")
    @Override
    public void onHttpRequestSuccess(String requestName, ApiResponse httpContext) {

        // Only delegates, so a home-column reply does not rebuild the list or update the cache in
        // this class.
        super.onHttpRequestSuccess(requestName, httpContext);
    }

    @Override
    public void onHttpRequestComplete(boolean isSuccess,
                                      String requestName, ApiResponse httpContext) {//参数1 请求结束是否成功

        super.onHttpRequestComplete(isSuccess, requestName, httpContext);
        // Runs after every request, successful or not, so the pull-down view always leaves its
        // loading state.
        pullDownView.notifyLoadComplete(adapter);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void buildColumnList(HomeModelEntityResponse modelEntityResponse) {
        // Entries are the top-three block tagged topThreeColumnType, then the server columns, then
        // a trailing HomeModelEntity tagged homeModelColumnType. The trailing entry makes the size
        // at least 1, so the adapter is always cleared and refilled.
        List entities = new ArrayList();
        HomeTopThreeColumnEntity homeTopThreeColumnEntity = modelEntityResponse.getTopThreeColumn();
        if (modelEntityResponse.getTopThreeColumn() != null) {
            homeTopThreeColumnEntity.setColumnType(topThreeColumnType);
            entities.add(homeTopThreeColumnEntity);
        }
        if (modelEntityResponse.getColumnList() != null) {
            entities.addAll(modelEntityResponse.getColumnList());
        }
        HomeModelEntity homeModelEntity = new HomeModelEntity();
        homeModelEntity.setColumnType(homeModelColumnType);
        entities.add(homeModelEntity);
        Logger.log(logTag3, "entities.size()=" + entities.size());
        if (entities.size() >= 1) {
            refreshAdapter();
            appendColumns(entities);
        }
    }

    @SuppressWarnings("unchecked")
    public List<HomePageMaybeLoveEntity>[] partitionList(List<HomePageMaybeLoveEntity> list, int num) {
        List<HomePageMaybeLoveEntity>[] modelListarrPartition = null;
        if (list != null) {
            int listSize = list.size();
            int mapCount = 0;
            if (listSize % num == 0) {
                mapCount = listSize / num;
            } else {
                mapCount = listSize / num + 1;
            }
            modelListarrPartition = new List[mapCount];
            for (int i = 0; i < mapCount; i++) {
                if (i * num + num > listSize) {
                    modelListarrPartition[i] = list.subList(i * num, listSize);
                } else {
                    modelListarrPartition[i] = list.subList(i * num, i * num + num);
                }
            }
        }

        return modelListarrPartition;
    }


    /**
     * 首页更新接口请求
     */
    private void requestHomeColumnLegacy() {
        // Same fields as requestHomeModel, but the params come from ApiParamsBuilder and the reply
        // goes to SearchResultsCallback.
        HomePageModelRequestEntity requestEntity2 = new HomePageModelRequestEntity();
        requestEntity2.setSysDateTime(DateUtil.formatDate(new java.util.Date(), DateStyle.YYYY_MM_DD_HH_MM_SS));
        requestEntity2.setMaxWidth(ScreenUtil.getScreenWidth(getActivity()) + "");
        if (BuyerTypeUtils.getInstance().getBuyerType() != null && !"".equals(BuyerTypeUtils.getInstance().getBuyerType())) {
            requestEntity2.setBuyerType(BuyerTypeUtils.getInstance().getBuyerType());
        }

        new ApiRequestClient(getActivity());
        new ApiRequestTask(getActivity())
                .execute(ApiConfig.baseUrl
                                + "com_cmall_sharpei_api_ApiHomeColumnCdog",
                        ApiParamsBuilder.buildParams(getActivity(),
                                requestEntity2,
                                "com_cmall_sharpei_api_ApiHomeColumnCdog"),
                        HomeModelEntityResponse.class,
                        new SearchResultsCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(logTag3, "onResume()");
        // Restarted on each resume, so timer ticks call requestHomeColumnLegacy only while the
        // fragment is in the resumed state.
        refreshTimer.start();
    }

    @Override
    public void onTimerExecute() {
        Logger.log(logTag3, "onTimerExcute()");
        // Each timer tick re-requests the home columns.
        requestHomeColumnLegacy();
    }
}
