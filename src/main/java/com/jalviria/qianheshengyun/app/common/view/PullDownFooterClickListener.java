/*
 * Starts loading more when the list footer is clicked.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 底部点击加载。
 */
class PullDownFooterClickListener implements View.OnClickListener {

    final PullDownView pullDownView;

    PullDownFooterClickListener(PullDownView view) {
        this.pullDownView = view;
    }

    public void onClick(View v) {
        // The isLoadingMore flag blocks a second load while one is still running, so repeated taps
        // start only one.
        if (!this.pullDownView.isLoadingMore) {
            this.pullDownView.startLoadMore();
        }
    }
}
