/*
 * Pull-down refresh listener for the ad web page: a pull reloads the activity's web view, and
 * AdWebViewClient ends the refresh once the page finishes loading.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import com.jalviria.qianheshengyun.app.common.view.DownRefreshUpMoreView;

/**
 * 下拉刷新时重新加载网页
 */
class AdRefreshListener implements DownRefreshUpMoreView.DownRefreshListener {

    final AdWebViewActivity activity;

    AdRefreshListener(AdWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(DownRefreshUpMoreView pullToRefreshScrollView) {
        activity.mWebView.reload();

    }
}
