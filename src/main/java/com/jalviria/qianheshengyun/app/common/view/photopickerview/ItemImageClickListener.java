/*
 * Thumbnail handler for one grid cell: it passes the position captured when getView bound the cell
 * to the adapter listener's onImageClick.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.view.View;

class ItemImageClickListener implements View.OnClickListener {
    final PhotoPickerAdapter adapter;
    private final int position;

    ItemImageClickListener(PhotoPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onImageClick(position);
    }
}
