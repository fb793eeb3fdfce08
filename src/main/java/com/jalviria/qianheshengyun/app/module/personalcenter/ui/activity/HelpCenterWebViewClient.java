/*
 * Intercepts navigation in the help center web view. Links starting with tel: are not loaded;
 * instead they are passed to the activity's showCallTELDialog, and returning true marks them as
 * handled.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpCenterWebViewClient extends WebViewClient {

    final HelpCenterActivity activity;

    HelpCenterWebViewClient(HelpCenterActivity activity) { this.activity = activity; }

        @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {// 如果是拨号有关的链接，就走系统的拨号界面
                    activity.showCallTELDialog(url);
                    return true;
			}

			// Returning false lets the WebView load every other link itself.
			return false;
		}
	}
