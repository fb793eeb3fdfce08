/*
 * Completion listener that starts another smooth scroll to position 0 as soon as a smooth scroll
 * finishes, passing 200 and 225 and a null last argument.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

class SmoothScrollListener implements PullToRefreshBase.OnSmoothScrollFinishedListener {
    final PullToRefreshBase pullToRefresh;

    SmoothScrollListener(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void onSmoothScrollFinished() {
        this.pullToRefresh.smoothScrollTo(0, 200L, 225L, null);
    }
}
