package com.jalviria.qianheshengyun.app.common.view;

import android.app.Dialog;
import android.view.View;

/**
 * 次按钮回调。
 */
class CommonViewSecondActionListener implements View.OnClickListener {

    final CommonView commonView;
    private final CommonView.ActionListener actionListener;
    private final Dialog dialog;

    CommonViewSecondActionListener(CommonView commonView, CommonView.ActionListener actionListener, Dialog dialog) {
        this.commonView = commonView;
        this.actionListener = actionListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Index 1 tells the shared ActionListener this came from the second button, as opposed to
        // index 0 from the first.
        this.actionListener.onClick(1);
        this.dialog.dismiss();
    }
}
