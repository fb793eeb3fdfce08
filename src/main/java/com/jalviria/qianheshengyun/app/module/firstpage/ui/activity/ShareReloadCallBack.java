/*
 * Implements BaseActivity.ReloadUrlCallBack for AdWebViewActivity, so code that only knows the
 * callback can reload the page's web view.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;

class ShareReloadCallBack implements BaseActivity.ReloadUrlCallBack
{
    final AdWebViewActivity activity;

    ShareReloadCallBack(AdWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReloadUrl()
    {
        // Reloads whatever page mWebView currently shows.
        activity.mWebView.reload();
    }
}
