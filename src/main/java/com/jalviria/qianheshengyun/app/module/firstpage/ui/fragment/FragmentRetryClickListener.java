/*
 * Click listener that passes any tap on its view to the fragment's onRefresh, so a retry tap runs
 * the same reload path.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.view.View;

class FragmentRetryClickListener implements View.OnClickListener {

    final BaseHomeFragment fragment;

    FragmentRetryClickListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefresh();
    }
}
