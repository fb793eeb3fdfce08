/*
 * Watches the search field's text and passes each TextWatcher event to the search view's listener,
 * if one is set. It also shows the clear button only while the field has text.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化监听。
 */
class SearchViewTextWatcher implements TextWatcher {

    final SearchView searchView;

    SearchViewTextWatcher(SearchView view) {
        this.searchView = view;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Calls pass through under the same method names and arguments.
        if (this.searchView.textChangeListener != null) {
            this.searchView.textChangeListener.onTextChanged(s, start, before, count);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.searchView.textChangeListener != null) {
            this.searchView.textChangeListener.beforeTextChanged(s, start, count, after);
        }
    }

    public void afterTextChanged(Editable s) {
        // Non-empty text shows the clear button (0, VISIBLE); empty text hides it (4, INVISIBLE)
        // and keeps its place in the layout.
        if (s.length() > 0) {
            this.searchView.clearButton.setVisibility(0);
        } else {
            this.searchView.clearButton.setVisibility(4);
        }
        // The listener is told after the button is updated, and it also gets the edit field.
        if (this.searchView.textChangeListener != null) {
            this.searchView.textChangeListener.afterTextChanged(s, this.searchView.searchEdit);
        }
    }
}
