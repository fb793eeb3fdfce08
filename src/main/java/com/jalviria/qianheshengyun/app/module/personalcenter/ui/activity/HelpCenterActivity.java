/*
 * Shows the help center page in a web view with JavaScript enabled and caching off, and builds a
 * dialog for calling a phone number. The web view client is given this activity. showCallTELDialog
 * is package-visible, so other classes in this package can reach it and pass a "tel:" link.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.MyWebView;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import ui.dialog.CustomDialog;

public class HelpCenterActivity extends SwipeBackActivity {

  private MyWebView mWebView;

  @Override
  @SuppressLint("SetJavaScriptEnabled")
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_helpcenter);

    mWebView = (MyWebView) findViewById(R.id.wv_helpcenter);

    mWebView
      .getSettings()
      .setJavaScriptEnabled(true);
    
    mWebView.getSettings()
          .setCacheMode(WebSettings.LOAD_NO_CACHE);
    mWebView
      .loadUrl("http://wap.store.example/wap/3/a3.html ");

    setHeadTiltil(R.id.helpcenter_title, 0, getResources().getString(R.string.setting_help), HelpCenterActivity.this);

    mWebView
      .setWebViewClient(
                        new HelpCenterWebViewClient(HelpCenterActivity.this));
   
  }

  final void showCallTELDialog(String url) {
    
    AnalyticsUtil
      .onEvent(
               HelpCenterActivity.this,
               "1552");
    
    final CustomDialog callDialog = new CustomDialog(HelpCenterActivity.this, null, true);
    
    // The title shows the number without its scheme, so "tel:123" becomes "123", while
    // CallPhoneClickListener still receives the full link.
    callDialog                  .setTitle(url.replace("tel:", ""));
    callDialog                  .setSecondContentVisible(false);
    // The confirm button is bound to cancelling and the close button to calling. Both listeners
    // are given callDialog so they can act on the dialog.
    callDialog                  .setCloseButtonVisible(true).setConfirmButton("\u53d6\u6d88", new CancelClickListener(this, callDialog)).setCloseButton("\u547c\u53eb", new CallPhoneClickListener(HelpCenterActivity.this, url, callDialog)).show();

    

  }

}
