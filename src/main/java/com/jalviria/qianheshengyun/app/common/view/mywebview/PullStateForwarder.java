/*
 * Smooth-scroll completion listener that hands the finished event back to the pull-to-refresh view
 * through its onSmoothScrollEnd method.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

class PullStateForwarder implements PullToRefreshBase.OnSmoothScrollFinishedListener {
    final PullToRefreshBase pullToRefresh;

    PullStateForwarder(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onSmoothScrollFinished() {
        this.pullToRefresh.onSmoothScrollEnd();
    }
}
