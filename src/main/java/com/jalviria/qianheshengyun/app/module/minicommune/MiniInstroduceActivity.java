/*
 * Opens a fixed H5 page in a MyWebView with JavaScript on, the cache bypassed and a loading
 * indicator shown. MyWebView's error page appears when the load fails.
 */
package com.jalviria.qianheshengyun.app.module.minicommune;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import app.constants.ApiEndpoints;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;

/**
 * 微公社入门说明：H5 页调 intentToInstroduce(1) 时打开，无参数。
 * The callers name no page, so it shows the H5 introduction page beside the commune's index.
 */
public class MiniInstroduceActivity extends BaseActivity {

    /**
     * Built from the shared web base url, so it follows whichever host that constant names.
     */
    public final static String INSTRODUCE_URL = ApiEndpoints.webBaseUrl + "cgroup/web/grouppageSecond/instroduce.html";

    private MyWebView mini_webview;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_seconed_web);
        mini_webview = (MyWebView) findViewById(R.id.mini_webview);

        // Settings and client are set before loadUrl so the first load already uses them.
        mini_webview.getSettings().setJavaScriptEnabled(true);
        mini_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mini_webview.setShowLoading(true);
        // The .new form is required because ErrorWebViewClient is an inner class bound to this
        // view.
        mini_webview.setWebViewClient(mini_webview.new ErrorWebViewClient());
        mini_webview.loadUrl(INSTRODUCE_URL);
    }
}
