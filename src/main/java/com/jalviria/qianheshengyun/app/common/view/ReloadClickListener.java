/*
 * Reloads the web view on every tap with no connectivity check, unlike NetworkRetryClickListener,
 * which checks the network first.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 点击错误页图标时重新加载网页
 */
class ReloadClickListener implements View.OnClickListener {
    final MyWebView webView;

    ReloadClickListener(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.reload();
    }
}
