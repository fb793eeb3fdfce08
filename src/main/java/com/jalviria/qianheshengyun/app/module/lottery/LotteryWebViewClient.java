/*
 * Sends every URL the page tries to load to WebViewForwardManager.handleUrl; its boolean decides
 * whether the WebView itself skips the load.
 */
package com.jalviria.qianheshengyun.app.module.lottery;

import android.webkit.WebView;

import com.jalviria.qianheshengyun.app.common.manager.WebViewForwardManager;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;

class LotteryWebViewClient extends MyWebView.ErrorWebViewClient {
    final LotteryActivity activity;

    LotteryWebViewClient(LotteryActivity lotteryActivity, MyWebView webView) {
        // ErrorWebViewClient is an inner class of MyWebView, so its constructor needs an enclosing
        // instance through qualified super().
        webView.super();
        activity = lotteryActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebViewForwardManager.handleUrl(activity.handler, url);
    }
}
