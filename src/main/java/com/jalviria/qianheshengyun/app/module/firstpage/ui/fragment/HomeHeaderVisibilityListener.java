/*
 * Hides the fragment's header bar while the PullDownView reports the pull-down state, and shows it
 * again in any other state.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.PullDownView;

class HomeHeaderVisibilityListener implements PullDownView.HeaderStateListener {
    final BaseHomeFragment fragment;

    HomeHeaderVisibilityListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderStateChanged(boolean isPullDown) {
        if (isPullDown) {
            this.fragment.headerLayout.setVisibility(View.GONE);
        } else {
            this.fragment.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
