package com.jalviria.qianheshengyun.app.common.view;

import android.app.Dialog;
import android.view.View;

/**
 * 主按钮回调。
 */
class CommonViewFirstActionListener implements View.OnClickListener {

    final CommonView commonView;
    private final CommonView.ActionListener actionListener;
    private final Dialog dialog;

    CommonViewFirstActionListener(CommonView commonView, CommonView.ActionListener actionListener, Dialog dialog) {
        this.commonView = commonView;
        this.actionListener = actionListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The callback runs before dismiss, so it still sees the dialog showing; the secondary
        // listener uses index 1 for the other button.
        this.actionListener.onClick(0);
        this.dialog.dismiss();
    }
}
