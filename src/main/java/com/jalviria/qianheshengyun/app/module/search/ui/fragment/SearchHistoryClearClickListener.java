/*
 * Clears all saved search history through the fragment's DAO on a writable database and logs an
 * analytics event. It then hides the history layout; INVISIBLE keeps the layout's space.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class SearchHistoryClearClickListener implements View.OnClickListener {
    final SearchDefaultFragment fragment;

    SearchHistoryClearClickListener(SearchDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1106");
        fragment.searchHistoryDao.clearSearchHistory(fragment.dbHelper.getWritableDatabase());
        fragment.historyLayout.setVisibility(View.INVISIBLE);
    }
}
