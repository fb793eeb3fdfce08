/*
 * Delete-icon handler for one grid cell: it passes the position captured at bind time to the
 * adapter listener's onDeleteClick, and getView rebinds it on every call.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final PhotoPickerAdapter adapter;
    private final int position;

    DeleteClickListener(PhotoPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDeleteClick(position);
    }
}
