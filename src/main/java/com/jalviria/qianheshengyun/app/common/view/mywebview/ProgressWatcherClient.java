/*
 * WebChromeClient that keeps the default progress handling and tells the owning
 * PullToRefreshWebView its load is complete once progress reaches 100.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWatcherClient extends WebChromeClient {
    final PullToRefreshWebView pullToRefreshView;

    ProgressWatcherClient(PullToRefreshWebView pullToRefreshView) {
        this.pullToRefreshView = pullToRefreshView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only exactly 100 counts as done; every lower value passes through without notifying the
        // view.
        if(newProgress == 100) {
            this.pullToRefreshView.onLoadComplete();
        }

    }
}
