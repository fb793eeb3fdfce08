/*
 * Default back-arrow listener for BaseActivity title bars: unless the activity consumes the back
 * through onActivityBack, it logs the optional analytics event, hides the keyboard and finishes
 * the given activity.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class BackClickListener implements View.OnClickListener {
    BackClickListener(BaseActivity activity, String eventId, Activity activity1) {
        owner = activity;
        this.eventId = eventId;
        this.activity = activity1;
    }

    final BaseActivity owner;
    private final String eventId;
    private final Activity activity;

    @Override
    public void onClick(View view) {
        // A subclass returning true from onActivityBack takes over, and nothing else happens here.
        if (!owner.onActivityBack()) {
            // A null or empty eventId, as the four-argument setHeadTiltil passes, skips logging.
            if (!TextUtils.isEmpty(eventId)) {
                AnalyticsUtil.onEvent(owner.getApplicationContext(), eventId);
            }
            //隐藏软键盘
            owner.hideKeyBoode(activity);
            // Finishes the activity passed in, which may differ from owner.
            activity.finish();
        }
    }
}
