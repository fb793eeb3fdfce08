/*
 * Resends the order detail screen's request through the activity's no-argument sendRequest.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

class RetryRequestClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    RetryRequestClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendRequest();
    }
}
