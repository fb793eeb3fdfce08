/*
 * Click handler for the grid's trailing add cell; it forwards the tap to the adapter listener's
 * onAddClick with no arguments.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final PhotoPickerAdapter adapter;

    AddClickListener(PhotoPickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddClick();
    }
}
