/*
 * Maps scroll direction to the search bar of the hosting SearchActivity. Each callback casts
 * getActivity(), so the fragment must be attached to a SearchActivity when scrolling occurs.
 */
package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import app.utils.ViewUtil;

import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

/**
 * 控制Search Tab条的显示隐藏
 */
class SearchViewVisibilityListener implements ViewUtil.ScrollCallback {
    final SearchDataFragment fragment;

    SearchViewVisibilityListener(SearchDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollUp() {
        ((SearchActivity) fragment.getActivity()).hiddenSearchView();
    }

    @Override
    public void onScrollDown() {
        ((SearchActivity) fragment.getActivity()).showSearchViews();
    }
}
