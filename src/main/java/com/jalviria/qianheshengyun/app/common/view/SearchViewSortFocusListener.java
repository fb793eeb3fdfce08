/*
 * Passes the sort search field's focus changes to its text-change listener, if one is set.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 焦点变化回调。
 */
class SearchViewSortFocusListener implements View.OnFocusChangeListener {

    final SearchViewSort searchViewSort;

    SearchViewSortFocusListener(SearchViewSort sort) {
        this.searchViewSort = sort;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // When no listener is set, focus changes are ignored, as in SearchViewFocusListener.
        if (this.searchViewSort.textChangeListener != null) {
            this.searchViewSort.textChangeListener.onFocusChange(hasFocus);
        }
    }
}
