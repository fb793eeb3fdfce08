/*
 * Forwards a choice from the photo action sheet to the picker view, then records that picker's tag
 * in the activity's clickPosition.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoActionSheet;
import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoPickerView;

class CommentPhotoActionSheetListener implements PhotoActionSheet.PhotosActionSheetListener {
    final OrderCommentActivity activity;
    private final PhotoPickerView photoPickerView;

    CommentPhotoActionSheetListener(OrderCommentActivity activity, PhotoPickerView photoPickerView) {
        this.activity = activity;
        this.photoPickerView = photoPickerView;
    }

    @Override
    public void onPhotosActionSheetClick(int position) {
        photoPickerView.handleSheetOption(position);
        // The tag must hold an Integer. Any other type makes this cast throw ClassCastException,
        // and a null tag throws NullPointerException on unboxing.
        activity.clickPosition = (Integer) photoPickerView.getTag();
    }
}
