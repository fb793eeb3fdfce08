/*
 * On tap, jumps the home list back to its first row and records analytics event 1388 against the
 * hosting activity.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class HotlineClickListener implements View.OnClickListener {

    final BaseHomeFragment fragment;

    HotlineClickListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.setSelection(0);
        AnalyticsUtil.onEvent(fragment.getActivity(), "1388");
    }
}
