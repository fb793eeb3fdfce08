/*
 * Reacts to a sort tab chosen in SearchActivity. It hides the no-data state view, logs an
 * analytics event for the tab, and writes the matching sort type into the fragment's shared
 * sortOption. It then reloads results from page 1 with that option.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.content.Context;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.LoadingStateHelper;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

class SearchDataTabListener implements SearchActivity.SortTypeListener {
    final SearchDataFragment fragment;

    SearchDataTabListener(SearchDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortType(final int type, int tabType, int order) {
        // The state view is hidden before the reload; SearchGoodsResponseHandler shows it again
        // once a successful response arrives.
        LoadingStateHelper.getInstance().attach(fragment.getView(), R.id.in_searchdata_nonte).hide();
        // Tab types 10, 11, 12 and 13 map to sort types 0, 1, 3 and 4. Any other type leaves
        // sortOption unchanged but still re-requests.
        switch (type) {
            case 10:
                AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1367");
                fragment.sortOption.sortType = 0;
                break;
            case 11:
                AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1368");
                fragment.sortOption.sortType = 1;
                break;
            case 12:
                // Only tab 12 reads order: it picks one of two analytics events and is stored as
                // sortFlag. Other tabs leave sortFlag as it was, so it still holds the last tab-12
                // order.
                if (1 == order) {
                    AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1369");
                } else {
                    AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1370");
                }
                fragment.sortOption.sortType = 3;
                fragment.sortOption.sortFlag = order;
                break;
            case 13:
                AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1371");
                fragment.sortOption.sortType = 4;
                break;
        }
        // Page 1 is requested so the reload starts from the top under the new sort option.
        fragment.requestPage(1, fragment.sortOption);
    }
}
