/*
 * Sends a back-button click on the search view to its optional back listener.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 返回按钮回调。
 */
class SearchViewBackClickListener implements View.OnClickListener {

    final SearchView searchView;

    SearchViewBackClickListener(SearchView view) {
        this.searchView = view;
    }

    public void onClick(View v) {
        // The button is not clickable while the callback runs and is made clickable again after it
        // returns.
        this.searchView.backButton.setClickable(false);
        // A back listener that is not set makes the click do nothing.
        if (this.searchView.backListener != null) {
            this.searchView.backListener.onBackClick();
        }
        this.searchView.backButton.setClickable(true);
    }
}
