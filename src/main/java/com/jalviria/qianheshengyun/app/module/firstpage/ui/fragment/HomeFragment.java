/*
 * Concrete home fragment that loads and refreshes the home rows. The first bindAdapter shows the
 * stored copy of the last response, or the no-network layout when there is none. It then requests
 * the home columns and, when the adapter holds fewer rows than getMaxItems, also requests a page
 * of recommendations. A pull-down refresh restarts the RefreshTimer and requests the columns
 * again, and a load-more request fetches recommendations. Each timer tick, between onResume and
 * onPause, calls refreshHomeColumns. Column requests from requestHomeColumns go to a
 * HomeColumnResponseCallback, while timer refreshes and recommendation requests share
 * maybeLoveCallback.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.constants.ApiEndpoints;
import app.home.BaseHomeRowAdapter;
import app.home.HomeRowAdapter;
import app.http.HttpCallback;
import app.http.HttpHelper;
import app.utils.Logger;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RefreshTimer;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.home.HomePageMaybeLoveEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomePageMaybeLoveResponseEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeTopThreeColumnEntity;
import com.jalviria.qianheshengyun.app.entity.request.HomePageMaybeLoveRequestEntity;
import com.jalviria.qianheshengyun.app.entity.request.HomePageModelRequestEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseHomeFragment implements
        RefreshTimer.RefreshTimerListener {
    /**
     * TYPE_FOOTER and TYPE_TOP_THREE match the codes BaseHomeFragment.bindResponse assigns to the
     * end row and to the top-three column.
     */
    public static final String TYPE_FOOTER  = "4497471600010015";
    public static final String TYPE_MAYBE_LOVE = "4497471600010016";
    public static final String TYPE_TOP_THREE = "4497471600010001";
    RefreshTimer  refreshTimer;
    /**
     * Column types compared by removeEmptyColumns; the two-item code also serves as the numeric
     * upper bound for the columns that are kept.
     */
    private final String threeItemColumnType = "4497471600010013";
    private final String twoItemColumnType = "4497471600010014";



    static final String TAG2 = HomeFragment.class.getSimpleName();
    public static final String CACHE_KEY_HOME = "cashhomedate";
    /**
     * Set after the first bindAdapter, so the stored copy and the first requests run once per
     * fragment instance.
     */
    private boolean loaded = false;
    public static final String MAX_ITEMS_KEY = "KEY_MAX_ITEMS";
    /**
     * Used when the arguments bundle has no MAX_ITEMS_KEY entry.
     */
    private int defaultMaxItems = 3;

    /**
     * pageNum is sent with each recommendation request and reset to 1 whenever the full column set
     * is shown again.
     */
    int pageNum = 1, pageSize = 2;




    public HomeFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the timer already exists once that call has registered
        // this fragment as the pull-down listener, whose onRefresh uses it.
        refreshTimer = new RefreshTimer(this);
        super.onCreate(savedInstanceState);
    }

    private int getMaxItems() {
        int maxItems = defaultMaxItems;
        Bundle args = getArguments();
        // A MAX_ITEMS_KEY argument overrides the default of 3.
        if (args != null && args.containsKey(MAX_ITEMS_KEY))
            maxItems = args.getInt(MAX_ITEMS_KEY);

        return maxItems;
    }

    @Override
    protected void bindAdapter() {
        super.bindAdapter();

        if (!loaded) {
            HomeModelEntityResponse response = SerialFileStore.loadObject(
                    HomeFragment.CACHE_KEY_HOME, HomeModelEntityResponse.class);
            // With no stored response the no-network layout is shown; the column request below is
            // sent in either case.
            if (response == null) {
                showNoNetwork();
            } else {
                renderCachedResponse(response);
            }

            pageNum = 1;
            requestHomeColumns();
            // Example: with no MAX_ITEMS_KEY argument and 2 rows in the adapter, 2 < 3, so the
            // first recommendation page is requested at once.
            if (needMoreItems()) {
                onLoadMoreRequest();
            }
            loaded = true;
        }
    }

    public boolean needMoreItems() {
        return adapter.getCount() < getMaxItems();
    }

    @Override
    protected BaseHomeRowAdapter createAdapter() {
        return new HomeRowAdapter(getActivity());
    }

    @Override
    public void onRefresh() {
        // The current time goes to the timer's restart before the new column request is sent.
        refreshTimer.restart(System.currentTimeMillis());

        AnalyticsUtil.onEvent(getActivity(), "1147");

        requestHomeColumns();
    }

    @Override
    public void onLoadMoreRequest() {
        AnalyticsUtil.onEvent(getActivity(), "1235");
        // Load-more fetches recommendations for the current pageNum.
        requestMaybeLove();
    }

    private void requestHomeColumns() {
        HomePageModelRequestEntity requestEntity = new HomePageModelRequestEntity();
        // Each request carries the current time, the screen width as a string, and the buyer type
        // only when UserSession has a non-empty one.
        requestEntity.setSysDateTime(DateUtils.formatDate(new Date(),
                DateStyle.YYYY_MM_DD_HH_MM_SS));
        requestEntity.setMaxWidth(DeviceUtils.getScreenWidth(getActivity())
                + "");
        if (!TextUtils.isEmpty(UserSession.getInstance().getBuyerType())) {
            requestEntity.setBuyerType(UserSession.getInstance().getBuyerType());
        }
        RequestParams params = RequestHelper.buildRequestParams(getActivity(),
                requestEntity, "com_cmall_sharpei_api_ApiHomeColumnCdog");
        HttpHelper httpHelper = new HttpHelper(getActivity());
        // The URL is the API base URL followed by the same API name that was passed to
        // buildRequestParams.
        httpHelper.request(new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_sharpei_api_ApiHomeColumnCdog").toString(),
                params, HomeModelEntityResponse.class,
                new HomeColumnResponseCallback(this));
    }

    /**
     * Removes, in place, every column whose type code is numerically greater than
     * twoItemColumnType. It also removes every three-item column with fewer than 3 content entries
     * and every two-item column with fewer than 2. Indices are gathered in ascending order and
     * removed from the last one back, so each removal leaves the earlier indices valid: with
     * indices 1 and 3 marked, index 3 goes first, then 1.
     */
    void removeEmptyColumns(HomeModelEntityResponse response) {
        List<String> emptyColumnPositions = new ArrayList<String>();
        // A response without a column list is left as it is.
        if (response.getColumnList() == null) {
            return;
        }
        for (int i = 0; i < response.getColumnList().size(); i++) {
            HomeModelEntity columnEntity = response.getColumnList().get(i);
            // Type codes are compared as numbers, so TYPE_FOOTER and TYPE_MAYBE_LOVE, both above
            // the two-item code, would be dropped.
            if (Long.parseLong(columnEntity.getColumnType()) > Long.parseLong(twoItemColumnType)) {
                emptyColumnPositions.add(i + "");
            } else {
                if (columnEntity.getColumnType().equals(threeItemColumnType)) {
                    if (columnEntity.getContentList().size() < 3) {
                        emptyColumnPositions.add(i + "");
                    }
                }
                if (columnEntity.getColumnType().equals(twoItemColumnType)) {
                    if (columnEntity.getContentList().size() < 2) {
                        emptyColumnPositions.add(i + "");
                    }
                }
            }
        }
        for (int i = emptyColumnPositions.size() - 1; i >= 0; i--) {
            response.getColumnList().remove(Integer.parseInt(emptyColumnPositions.get(i)));
        }
    }

    private void requestMaybeLove() {
        // The network check runs only while the fragment has an activity; without a network a
        // toast is shown and no request is made.
        if (getActivity() != null
                && !NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.show(getActivity().getApplicationContext(), getActivity()
                    .getResources().getString(R.string.net_exception));
            return;
        }
        HomePageMaybeLoveRequestEntity requestEntity = new HomePageMaybeLoveRequestEntity();
        requestEntity.setPageNum(pageNum);

        if (!TextUtils.isEmpty(UserSession.getInstance().getBuyerType())) {
            requestEntity.setBuyerType(UserSession.getInstance().getBuyerType());
        }
        RequestParams params = RequestHelper.buildRequestParams(getActivity(),
                requestEntity, "com_cmall_sharpei_api_ApiForMaybeLove");
        HttpHelper httpHelper = new HttpHelper(getActivity());
        // Responses arrive in maybeLoveCallback, the same callback refreshHomeColumns uses.
        httpHelper.request(new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_sharpei_api_ApiForMaybeLove").toString(),
                params, HomePageMaybeLoveResponseEntity.class,
                maybeLoveCallback);
    }

    /**
     * Builds the same column request as requestHomeColumns but hands the response to
     * maybeLoveCallback; it is called on each timer tick.
     */
    private void refreshHomeColumns() {
        HomePageModelRequestEntity requestEntity = new HomePageModelRequestEntity();
        requestEntity.setSysDateTime(DateUtils.formatDate(new Date(),
                DateStyle.YYYY_MM_DD_HH_MM_SS));
        requestEntity.setMaxWidth(DeviceUtils.getScreenWidth(getActivity())
                + "");
        if (!TextUtils.isEmpty(UserSession.getInstance().getBuyerType())) {
            requestEntity.setBuyerType(UserSession.getInstance().getBuyerType());
        }

        HttpHelper httpHelper = new HttpHelper(getActivity());
        RequestParams params = RequestHelper.buildRequestParams(getActivity(),
                requestEntity, "com_cmall_sharpei_api_ApiHomeColumnCdog");
        httpHelper.request(new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_sharpei_api_ApiHomeColumnCdog").toString(),
                params, HomeModelEntityResponse.class, maybeLoveCallback);
    }

    /**
     * Lays out a stored response without clearing the adapter first: the top-three column if
     * present, then the columns, then a footer row. The list always holds at least the footer, so
     * the branch below runs on every call and pageNum returns to 1.
     */
    final void renderCachedResponse(HomeModelEntityResponse response) {

        List<HomeModelEntity> entities = new ArrayList<HomeModelEntity>();
        HomeTopThreeColumnEntity topThreeColumm = response.getTopThreeColumn();
        if (response.getTopThreeColumn() != null) {
            topThreeColumm.setColumnType(TYPE_TOP_THREE);
            entities.add(topThreeColumm);
        }
        if (response.getColumnList() != null)
            entities.addAll(response.getColumnList());

        HomeModelEntity endEntityColumn = new HomeModelEntity();
        endEntityColumn.setColumnType(TYPE_FOOTER);
        entities.add(endEntityColumn);
        Logger.logInfo(TAG2, "entities.size()=" + entities.size());
        if (entities.size() >= 1) {
            notifyDataChanged();
            replaceEntities(entities);
            pageNum = 1;
        }
    }

    /**
     * Field initializers run at construction, so this callback exists before any request method is
     * called, even though it is declared below them.
     */
    HttpCallback maybeLoveCallback = new HomeMaybeLoveAndColumnCallback(this);

    /**
     * Splits dataList into consecutive slices of at most pageSize entries, the last one possibly
     * shorter. Example: 5 entries with pageSize 2 give 5 % 2 = 1 and 5 / 2 = 2, so 3 slices
     * covering [0,2), [2,4) and [4,5). A null list returns null and an empty list returns a
     * zero-length array. pageSize must be positive, or the % operator throws ArithmeticException.
     * The slices are subList views backed by dataList.
     */
    public List<HomePageMaybeLoveEntity>[] splitIntoPages(
            List<HomePageMaybeLoveEntity> dataList, int pageSize) {

        if (dataList != null) {
            int columnSize = dataList.size();
            int temp = columnSize % pageSize;
            int result = columnSize / pageSize;
            int resultSize = temp == 0 ? result : result + 1;
            List<HomePageMaybeLoveEntity>[] splitArray = new List[resultSize];
            for (int i = 0; i < resultSize; i++) {
                int start = i * pageSize;
                int end = start + pageSize;
                if (end > columnSize) {
                    end = columnSize;
                }
                splitArray[i] = dataList.subList(start, end);
            }
            return splitArray;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo(TAG2, "onResume()");
        // Started after the base class's analytics and listener calls.
        refreshTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped while the page is away; onResume starts it again.
        refreshTimer.stop();
    }

    @Override
    public void onTimerExecute() {
        Logger.logInfo(TAG2, "onTimerExcute()");
        refreshHomeColumns();
    }

}
