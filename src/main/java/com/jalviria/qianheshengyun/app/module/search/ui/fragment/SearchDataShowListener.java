/*
 * Forwards a click delivered through the ViewAnimationUtils callback to the hosting
 * SearchActivity, which shows its search views again; the host must be a SearchActivity.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.view.View;

import com.dalsaza.libs.core.view.ViewAnimationUtils;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

class SearchDataShowListener implements ViewAnimationUtils.ViewClickCallback {
    final SearchDataFragment fragment;

    SearchDataShowListener(SearchDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClicked(View v) {
        ((SearchActivity) fragment.getActivity()).showSearchViews();
    }
}
