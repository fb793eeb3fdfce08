/*
 * Routes the photo grid's delete, preview and add taps to the matching PhotoPickerView methods.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoPickerAdapter;
import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoPickerView;

class CommentPhotoPickerCallback implements PhotoPickerAdapter.PhotoPickerListener {
    final OrderCommentActivity activity;
    private final PhotoPickerView photoPickerView;

    CommentPhotoPickerCallback(OrderCommentActivity activity, PhotoPickerView photoPickerView) {
        this.activity = activity;
        this.photoPickerView = photoPickerView;
    }

    @Override
    public void onDeleteClick(int position) {
        // Deletes change only the picker's photos and leave clickPosition as it was.
        photoPickerView.removePhoto(position);
    }

    @Override
    public void onImageClick(int position) {
        photoPickerView.previewPhoto(position);
        // Only previews record the picker's tag here. An add opens the action sheet instead, and
        // that sheet's listener sets clickPosition when an option is chosen.
        activity.clickPosition = (Integer) photoPickerView.getTag();

    }

    @Override
    public void onAddClick() {
        photoPickerView.showActionSheet();
    }
}
