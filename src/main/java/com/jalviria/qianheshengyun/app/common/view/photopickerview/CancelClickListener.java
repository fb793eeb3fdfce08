/*
 * Cancel-row handler of PhotoActionSheet: it reports choice 2, then dismisses the dialog.
 * PhotoPickerView.handleSheetOption has no case for 2, and a tap outside the sheet cancels the
 * dialog without this callback.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final PhotoActionSheet.PhotosActionSheetListener listener;
    final PhotoActionSheet sheet;

    CancelClickListener(PhotoActionSheet sheet,
                        PhotoActionSheet.PhotosActionSheetListener listener, Dialog dialog) {
        this.sheet = sheet;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onPhotosActionSheetClick(2);
        dialog.dismiss();
    }
}
