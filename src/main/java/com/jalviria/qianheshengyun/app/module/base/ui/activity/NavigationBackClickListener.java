/*
 * Back-view listener for BaseFrameSwipBackActivity that pops one step off the activity's
 * navigation controller.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.view.View;

class NavigationBackClickListener implements View.OnClickListener {
    NavigationBackClickListener(BaseFrameSwipBackActivity activity) {
        owner = activity;
    }

    final BaseFrameSwipBackActivity owner;

    @Override
    public void onClick(View v) {
        owner.navigationController.popBack();
    }
}
