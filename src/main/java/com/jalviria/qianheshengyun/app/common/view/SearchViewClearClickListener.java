/*
 * Clears the search field when the clear button is clicked, then notifies the optional clear
 * listener.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 清除按钮回调。
 */
class SearchViewClearClickListener implements View.OnClickListener {

    final SearchView searchView;

    SearchViewClearClickListener(SearchView view) {
        this.searchView = view;
    }

    public void onClick(View v) {
        this.searchView.clearButton.setClickable(false);
        // The text is cleared first, so the text watchers fire and the listener then sees an empty
        // field.
        this.searchView.searchEdit.setText("");
        if (this.searchView.clearListener != null) {
            this.searchView.clearListener.onClearClick();
        }
        // Clickability comes back only after the callback returns.
        this.searchView.clearButton.setClickable(true);
    }
}
