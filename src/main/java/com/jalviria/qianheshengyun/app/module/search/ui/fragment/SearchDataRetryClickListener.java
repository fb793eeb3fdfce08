package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.view.View;

class SearchDataRetryClickListener implements View.OnClickListener {
    final SearchDataFragment fragment;

    SearchDataRetryClickListener(SearchDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Repeats the request with the fragment's stored requestType instead of always reloading
        // the first page.
        fragment.loadData(fragment.requestType);
    }
}
