/*
 * Is a search-icon click handler whose onClick is empty, so a click on the icon does nothing.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 空点击回调。
 */
class SearchViewIconClickListener implements View.OnClickListener {

    final SearchView searchView;

    SearchViewIconClickListener(SearchView view) {
        this.searchView = view;
    }

    public void onClick(View v) {
    }
}
