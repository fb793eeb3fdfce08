/*
 * Button handler for the alarm dialog: starts SeltaRiaActivity with an explicit intent and then
 * finishes the alarm activity, so back does not return to the dialog.
 */
package com.jalviria.qianheshengyun.app.module.seltaria.ui.activity;

import android.content.Intent;
import android.view.View;

class AlarmToSeltaRiaClickListener implements View.OnClickListener{

    final AlarmActivity activity;

    AlarmToSeltaRiaClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SeltaRiaActivity.class);
        activity.startActivity(intent);
        // 销毁当前的Activity
        activity.finish();
    }
}
