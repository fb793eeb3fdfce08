/*
 * Shows a web page in a MyWebView with JavaScript, DOM storage and app cache enabled and HTTP
 * caching turned off. The URL comes from the URL_PATH extra, with the login token and the screen
 * dimensions appended. Link loads go through LotteryWebViewClient to WebViewForwardManager with
 * this activity's handler, and LotteryHandler then opens the target screens.
 */
package com.jalviria.qianheshengyun.app.module.lottery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

@SuppressLint("SetJavaScriptEnabled")
public class LotteryActivity extends SwipeBackActivity {

    /**
     * Intent extra key for the base page URL.
     */
    public static String URL_PATH = "url_path";

    private MyWebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Swipe-back is switched off for this screen.
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_lottery);

        // 主容器
        mWebView = (MyWebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setShowLoading(true);
        setH5LocalStorageEnable(mWebView);

        // Screen height minus status bar height, sent as device_height. For example, 1920 - 75 =
        // 1845.
        int navBarHeight = DeviceUtils.getScreenHeight(getApplicationContext()) - DeviceUtils.getStatusBarHeight(getApplicationContext());
        // The query is joined with a literal "?", so the URL_PATH value is expected to carry no
        // query string of its own.
        loadUrl(mWebView, getIntent().getStringExtra(URL_PATH) + "?token=" + LoginStore.loadLogin(getApplicationContext()).getUser_token() + "&device_width=" + DeviceUtils.getScreenWidth(getApplicationContext()) + "&device_height=" + navBarHeight);
        mWebView.setWebViewClient(new LotteryWebViewClient(this, mWebView));
    }

    /**
     * 加载跳转的URL
     *
     * @param url
     */
    private void loadUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 启用HTML5本地缓存机制
     *
     * @param webView
     */
    private void setH5LocalStorageEnable(WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8388608 bytes (8 MB) for the HTML5 app cache.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
    }

    /**
     * Package-visible so LotteryWebViewClient can pass it to WebViewForwardManager. It is created
     * during construction, before onCreate.
     */
    Handler handler = new LotteryHandler(this);
}
