/*
 * Carries out requests from the ad web page, keyed by the ForwardType in msg.obj: four kinds open
 * another screen through WebViewForwardManager and two turn header pull-to-refresh on or off.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.common.manager.WebViewForwardManager;

class MessageHandler extends Handler
{
    final AdWebViewActivity activity;

    MessageHandler(AdWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // msg.obj must be a ForwardType; a null obj makes the switch throw a NullPointerException.
        WebViewForwardManager.ForwardType mType = (WebViewForwardManager.ForwardType) msg.obj;
        switch (mType)
        {
            case PRODUCT_DETAIL_TYPE:
                // The whole Message is forwarded, so the opener reads any extra data from it
                // rather than from this handler.
                WebViewForwardManager.openProductDetail(activity, msg);
                break;
            case KEYWORD_SEARCH_TYPE:
                WebViewForwardManager.openSearch(activity, msg);
                break;
            case CATEGORY_SEARCH_TYPE:
                WebViewForwardManager.openCategory(activity, msg);
                break;
            case SECOND_WEB_PAGE_TYPE:
                WebViewForwardManager.openSecondWebPage(activity, msg);
                break;
            // Opening re-attaches the header listener each time; closing only disables refresh and
            // keeps the listener. A null refresh view is ignored.
            case PULL_REFRESH_OPEN:
                if (activity.mRefreshView != null)
                {
                    activity.mRefreshView.setHeaderRefreshDisabled(false);
                    activity.mRefreshView.setOnHeaderRefreshListener(activity.mHeaderRefreshListener);
                }
                break;
            case PULL_REFRESH_CLOSE:
                if (activity.mRefreshView != null)
                {
                    activity.mRefreshView.setHeaderRefreshDisabled(true);
                }
                break;
            // Any other ForwardType value is ignored.
            default:
                break;
        }
    }
};
