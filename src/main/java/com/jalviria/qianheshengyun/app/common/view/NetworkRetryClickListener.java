/*
 * Retries a failed page load. It checks connectivity through the web view's context and reloads
 * only when a network is available; otherwise it shows a toast asking the user to check the
 * network.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;

/**
 * 点击错误页文字时，有网络则重新加载网页，否则提示检查网络
 */
class NetworkRetryClickListener implements View.OnClickListener {
    final MyWebView webView;

    NetworkRetryClickListener(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(webView.getContext())) {
            webView.reload();
        } else {
            ToastUtil.showToast(webView.getContext(), "网络连接超时,请检查网络");
        }
    }
}
