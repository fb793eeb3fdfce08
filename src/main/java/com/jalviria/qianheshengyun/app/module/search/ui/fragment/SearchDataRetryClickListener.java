package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.view.View;

class SearchDataRetryClickListener implements View.OnClickListener {
    final SearchDataFragment fragment;

    SearchDataRetryClickListener(SearchDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only a failed first page shows this button, so the search starts again from page 1.
        fragment.search(fragment.keyword);
    }
}
