/*
 * Album-row handler of PhotoActionSheet: it reports choice 1 to the sheet listener, then dismisses
 * the dialog the sheet is shown in. The listener runs first, so it executes while the dialog is
 * still on screen.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.app.Dialog;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final PhotoActionSheet.PhotosActionSheetListener listener;
    final PhotoActionSheet sheet;

    AlbumClickListener(PhotoActionSheet sheet,
                       PhotoActionSheet.PhotosActionSheetListener listener, Dialog dialog) {
        this.sheet = sheet;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onPhotosActionSheetClick(1);
        dialog.dismiss();
    }
}
