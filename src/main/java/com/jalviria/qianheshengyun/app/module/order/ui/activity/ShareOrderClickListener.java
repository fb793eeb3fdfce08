/*
 * Logs an event and shows a CommonView built from the service phone number in PrefsStore,
 * displayed over this activity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.view.CommonView;

class ShareOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShareOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1049");
        // The phone number is read on every click, so a change to the stored value shows up on the
        // next tap.
        CommonView.create(activity,
                PrefsStore.getServicePhone(activity), "").show(activity, null);
    }
}
