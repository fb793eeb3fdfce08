/*
 * Handles taps on the feedback entry by logging event "1418" and starting the feedback activity
 * from the fragment.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity.FeedbackActivity;

/**
 * 意见反馈
 * 
 */
class FeedbackClickListener implements View.OnClickListener {

    final UserCenterFragment fragment;

    FeedbackClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(fragment.getActivity(), "1418");
        Intent intent2 = new Intent(fragment.getActivity(), FeedbackActivity.class);
        // Unlike the other entries, there is no login check or routing here; the fragment starts
        // the activity directly.
        fragment.startActivity(intent2);
    }

}
