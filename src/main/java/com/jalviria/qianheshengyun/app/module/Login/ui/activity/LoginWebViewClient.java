/*
 * Keeps URLs under ApiEndpoints.webBaseUrl inside the login WebView and opens every other URL as
 * an ACTION_VIEW intent, which stays on this screen.
 */
package com.jalviria.qianheshengyun.app.module.Login.ui.activity;

import app.constants.ApiEndpoints;
import app.utils.Logger;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalviria.qianheshengyun.app.common.view.MyWebView;

class LoginWebViewClient extends MyWebView.ErrorWebViewClient {
    final LoginWebViewActivity activity;
    LoginWebViewClient(LoginWebViewActivity activity, MyWebView webView) {
        // Qualified super call: ErrorWebViewClient is an inner class of MyWebView, so it must be
        // bound to this webView instance.
        webView.super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logInfo(LoginWebViewActivity.TAG, "shouldOverrideUrlLoading url=" + url);

        if (url != null && url.startsWith(ApiEndpoints.webBaseUrl)) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;

    }
}
