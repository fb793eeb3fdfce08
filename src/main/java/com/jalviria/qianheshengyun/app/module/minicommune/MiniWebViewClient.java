/*
 * Binds MyWebView's inner error client to the given view by means of the qualified super call.
 */
package com.jalviria.qianheshengyun.app.module.minicommune;

import com.jalviria.qianheshengyun.app.common.view.MyWebView;

/**
 * 微公社二级页的WebViewClient：加载失败时显示MyWebView的错误页
 */
class MiniWebViewClient extends MyWebView.ErrorWebViewClient {

    MiniWebViewClient(MiniSeconedWebActivity activity, MyWebView webView) {
        webView.super();
    }
}
