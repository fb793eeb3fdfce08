/*
 * Search bar click handler: records analytics event 1146, then opens SearchActivity through the
 * fragment's startActivity, using the fragment's activity as the intent's context.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final BaseHomeFragment fragment;

    SearchClickListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent(this.fragment.getActivity(), "1146");
        Intent intent = new Intent(this.fragment.getActivity(), SearchActivity.class);
        this.fragment.startActivity(intent);
    }
}
