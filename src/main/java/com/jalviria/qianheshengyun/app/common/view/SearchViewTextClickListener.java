/*
 * Runs a search when the search label is clicked, if the field has text other than whitespace;
 * otherwise it shows a fixed toast message.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

import toast.ToastUtil;

/**
 * “搜索”文案回调。
 */
class SearchViewTextClickListener implements View.OnClickListener {

    final SearchView searchView;

    SearchViewTextClickListener(SearchView view) {
        this.searchView = view;
    }

    public void onClick(View v) {
        this.searchView.searchText.setClickable(false);
        // The check uses the trimmed text but passes the raw text: "  abc " is sent as it is,
        // while "   " fails and shows the toast.
        if (this.searchView.searchEdit.getText().toString().trim().length() > 0) {
            if (this.searchView.searchClickListener != null) {
                this.searchView.searchClickListener.onSearchClick(this.searchView.searchEdit.getText().toString());
            }
            // Style 1 is set after each search with non-blank text, whether or not a listener is
            // set.
            this.searchView.setSerachViewStyle(1);
        } else {
            ToastUtil.show(this.searchView.getContext(), "\u8BF7\u8F93\u5165\u641C\u7D22\u5185\u5BB9");
        }
        // The label is not clickable while the handler runs.
        this.searchView.searchText.setClickable(true);
    }
}
