/*
 * Camera-row handler of PhotoActionSheet: it reports choice 0 to the sheet listener, then
 * dismisses the sheet's dialog. PhotoPickerView.handleSheetOption maps 0 to
 * CommentImageHelper.launchCamera.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.app.Dialog;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final PhotoActionSheet.PhotosActionSheetListener listener;
    final PhotoActionSheet sheet;

    CameraClickListener(PhotoActionSheet sheet,
                        PhotoActionSheet.PhotosActionSheetListener listener, Dialog dialog) {
        this.sheet = sheet;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onPhotosActionSheetClick(0);
        dialog.dismiss();
    }
}
