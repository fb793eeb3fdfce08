/*
 * Customer-service button handler on the order detail screen. It records an analytics event and
 * shows a CommonView built with the service phone number stored in preferences.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.view.CommonView;

class PhoneServiceClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    PhoneServiceClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1051");
        // The phone number is read when the button is clicked, so the current stored value is
        // always used.
        CommonView.create(activity, PrefsStore.getServicePhone(activity),
                "").show(activity, null);
    }
}
