/*
 * Builds a bottom-anchored dialog with camera, album and cancel rows. create inflates the sheet
 * layout and finds the three rows; show then makes a Dialog, gives each row a click listener that
 * holds that dialog, positions the window and displays it. Each row reports a fixed index to the
 * PhotosActionSheetListener (camera 0, album 1, cancel 2) and then dismisses the dialog.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

/**
 * 图片选择菜单
 */
public class PhotoActionSheet {

    private TextView cameraText;
    private TextView albumText;
    private TextView cancelText;
    private LinearLayout sheetView;
    private Context context;

    private PhotoActionSheet(Context context) {
        this.context = context;
        initViews();
    }

    public static PhotoActionSheet create(Context context) {
        return new PhotoActionSheet(context);
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        sheetView = (LinearLayout) inflater.inflate(
                R.layout.actionsheet_photo, null);
        // A very large minimum width makes the sheet stretch across the dialog instead of wrapping
        // its content.
        sheetView.setMinimumWidth(10000);

        cameraText = (TextView) sheetView.findViewById(R.id.tv_camera);
        albumText = (TextView) sheetView.findViewById(R.id.tv_photoalbum);
        cancelText = (TextView) sheetView.findViewById(R.id.tv_cancel);
    }

    /**
     * Called from show with the new dialog, so that each row dismisses the dialog it is shown in.
     */
    private void bindListeners(PhotosActionSheetListener listener, Dialog dialog) {
        cameraText.setOnClickListener(new CameraClickListener(this, listener, dialog));
        albumText.setOnClickListener(new AlbumClickListener(this, listener, dialog));
        cancelText.setOnClickListener(new CancelClickListener(this, listener, dialog));
    }

    /**
     * 创建Dialog
     */
    public Dialog show(PhotosActionSheetListener actionSheetListener,
                       OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(this.context, R.style.ActionSheet);
        this.bindListeners(actionSheetListener, dialog);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        // Pushes the edited attributes to the window so the bottom gravity and offsets take
        // effect.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // A tap outside cancels the dialog without reporting index 2; only this optional listener
        // sees that case.
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        dialog.setContentView(this.sheetView);
        dialog.show();

        return dialog;
    }

    public interface PhotosActionSheetListener {
        /**
         * 菜单点击事件
         */
        void onPhotosActionSheetClick(int which);
    }
}
