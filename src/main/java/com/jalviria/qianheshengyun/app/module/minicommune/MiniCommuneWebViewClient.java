/*
 * ErrorWebViewClient is an inner class of MyWebView, and the qualified super call ties this client
 * to the given view.
 */
package com.jalviria.qianheshengyun.app.module.minicommune;

import com.jalviria.qianheshengyun.app.common.view.MyWebView;

/**
 * 微公社页的WebViewClient：加载失败时显示MyWebView的错误页
 */
class MiniCommuneWebViewClient extends MyWebView.ErrorWebViewClient {

    MiniCommuneWebViewClient(MiniCommuneFragment fragment, MyWebView webView) {
        webView.super();
    }
}
