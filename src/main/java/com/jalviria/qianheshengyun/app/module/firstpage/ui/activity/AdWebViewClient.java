/*
 * Web view client for the ad page: every link the page tries to open goes to WebViewForwardManager
 * instead of loading in place, and each finished page load ends the pull-to-refresh and the
 * activity's animation.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.webkit.WebView;

import com.jalviria.qianheshengyun.app.common.manager.WebViewForwardManager;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;

/**
 * 链接交给 WebViewForwardManager 处理，页面加载完成后结束刷新
 */
class AdWebViewClient extends MyWebView.ErrorWebViewClient {

    final AdWebViewActivity activity;

    AdWebViewClient(AdWebViewActivity activity, MyWebView mWebView) {
        mWebView.super();
        this.activity = activity;
    }

    @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            WebViewForwardManager.handleUrl(activity.mHandler, url);
            // Returning true tells the WebView not to load the URL itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pairs with the reload started by AdRefreshListener.
            activity.mRefreshView.completeRefresh();
            activity.stopAnimation();
        }
}
