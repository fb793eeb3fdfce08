/*
 * ProgressChromeClient is an inner class of MyWebView, so the qualified super call binds this
 * client to the given view.
 */
package com.jalviria.qianheshengyun.app.module.minicommune;

import com.jalviria.qianheshengyun.app.common.view.MyWebView;

/**
 * 微公社页的WebChromeClient：加载中对话框与JS提示（MyWebView的ProgressChromeClient）
 */
class MiniCommuneChromeClient extends MyWebView.ProgressChromeClient {

    MiniCommuneChromeClient(MiniCommuneFragment fragment, MyWebView webView) {
        webView.super();
    }
}
