/*
 * Retry handler for the logistics screen that sends the logistics request again with the order
 * code already held by the activity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

class LogisticsRetryClickListener implements View.OnClickListener {

    private final LogisticsLookActivity activity;

    LogisticsRetryClickListener(LogisticsLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.sendRequest(activity.ordercode);
    }
}
