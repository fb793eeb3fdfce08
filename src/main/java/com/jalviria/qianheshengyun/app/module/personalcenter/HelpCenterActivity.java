/*
 * Shows the help centre as a web page in a MyWebView with JavaScript enabled and caching off, and
 * sets the page's title bar.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;

/**
 *
 * 帮助中心页面
 *
 */
public class HelpCenterActivity extends SwipeBackActivity {

    /**
     * 显示图文的webview
     */
    private MyWebView mWebView;

    /**
     * {@inheritDoc}
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);

        // webview通过http请求url地址
        mWebView = (MyWebView) findViewById(R.id.wv_helpcenter);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of using a cached
        // copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // MyWebViewClient is an inner class, so it is created through this particular MyWebView
        // instance.
        mWebView.setWebViewClient(mWebView.new MyWebViewClient());
        mWebView.loadUrl("http://help.example/wap/3/a3.html ");

        setHeadTiltil(R.id.helpcenter_title, 0, getResources().getString(R.string.setting_help), this);
    }

}
