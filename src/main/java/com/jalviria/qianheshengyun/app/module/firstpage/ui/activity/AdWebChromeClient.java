/*
 * Copies each page title the web view reports into the activity, then posts message 0 to the
 * activity's UI handler; the super call keeps the inherited progress handling.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.webkit.WebView;

import app.utils.Logger;

import com.jalviria.qianheshengyun.app.common.view.MyWebView;

/**
 * 收到网页标题后通知页面更新标题
 */
class AdWebChromeClient extends MyWebView.ProgressChromeClient {

        final AdWebViewActivity activity;

        AdWebChromeClient(AdWebViewActivity activity, MyWebView mWebView) {
            // ProgressChromeClient is an inner class of MyWebView, so the super call must name the
            // web view as its enclosing instance.
            mWebView.super();
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.logInfo(activity.TAG, "onReceivedTitle title=" + title);
            // Stored before the message is sent so the handler reads the new title.
            activity.mTiltl = title;
            activity.mUIHandler.sendEmptyMessage(0);
        }
}
