/*
 * Refresh listener that reloads the page in the WebView held by the pull-to-refresh view that
 * triggered the refresh.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.webkit.WebView;

class WebViewReloader implements PullToRefreshBase.OnRefreshListener<WebView> {
    WebViewReloader() {
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        refreshView.getRefreshableView().reload();
    }
}
