/*
 * Handles taps on the standalone add button, which refreshView shows only while no photo is
 * picked. It logs an analytics event, then opens a new PhotoActionSheet wired to the view's
 * actionSheetListener, with no cancel listener.
 */
package com.jalviria.qianheshengyun.app.common.view.photopickerview;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class AddImageClickListener implements View.OnClickListener {
    final PhotoPickerView pickerView;

    AddImageClickListener(PhotoPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.onEvent((Context) pickerView.context, "1498");
        PhotoActionSheet.create(this.pickerView.context).show(
                this.pickerView.actionSheetListener, null);
    }
}
