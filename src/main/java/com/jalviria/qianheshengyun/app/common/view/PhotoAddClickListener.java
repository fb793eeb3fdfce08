/*
 * Forwards a tap on the add-photo control to the owning PhotoPickerView's showActionSheet. It
 * keeps no state of its own.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.view.View;

/**
 * 点击添加图片：弹出拍照/相册选择
 */
class PhotoAddClickListener implements View.OnClickListener {
	private final PhotoPickerView pickerView;

	PhotoAddClickListener(PhotoPickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public void onClick(View v) {
		pickerView.showActionSheet();
	}
}
