/*
 * Runnable that calls requestLayout on the held pull-to-refresh view when it runs, so a layout
 * pass can be scheduled for later.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

class LayoutRequester implements Runnable {
    final PullToRefreshBase pullToRefresh;

    LayoutRequester(PullToRefreshBase pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    @Override
    public void run() {
        this.pullToRefresh.requestLayout();
    }
}
