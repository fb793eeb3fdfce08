/*
 * Close button for the home notification bar: it hides the bar with GONE, so the bar also gives up
 * its layout space, and records analytics event 1537.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class HomeNoticeCloseListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeNoticeCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mLayoutNotification.setVisibility(View.GONE);
        AnalyticsUtil.onEvent(activity, "1537");

    }

}
