/*
 * Passes the search field's focus changes to the search view's text-change listener, if one is
 * set.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 焦点变化回调。
 */
class SearchViewFocusListener implements View.OnFocusChangeListener {

    final SearchView searchView;

    SearchViewFocusListener(SearchView view) {
        this.searchView = view;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // When no listener is set, focus changes are ignored.
        if (this.searchView.textChangeListener != null) {
            this.searchView.textChangeListener.onFocusChange(hasFocus);
        }
    }
}
