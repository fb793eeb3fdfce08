/*
 * Builds a bottom menu for the full-size photo viewer. The layout is inflated once per instance.
 * Each show call wraps it in a new ActionSheet-styled Dialog pinned to the bottom. Both buttons
 * report an index to the listener and then dismiss the dialog. Because getInstance always returns
 * a fresh object, callers should get a new instance for each display.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;

/**
 * 大图浏览时的删除菜单，从底部弹出：删除回调0，取消回调1，点击后关闭。
 */
public class PhotoDeleteActionSheet {

	private final Context context;
	private final LinearLayout sheetView;

	private PhotoDeleteActionSheet(Context context) {
		this.context = context;
		sheetView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.actionsheet_photo_delete, null);
		// 要求的宽度大于窗口宽度，菜单便占满对话框宽度
		sheetView.setMinimumWidth(10000);
	}

	/**
	 * 每次新建一个菜单：一个View只能放进一个对话框
	 */
	public static PhotoDeleteActionSheet getInstance(Context context) {
		return new PhotoDeleteActionSheet(context);
	}

	/**
	 * listener is required, since both buttons call it without a check. cancelListener may be
	 * null.
	 */
	public Dialog show(PhotoDeleteActionSheetListener listener, OnCancelListener cancelListener) {
		Dialog dialog = new Dialog(context, R.style.ActionSheet);
		// Both buttons are bound again on every show, so they carry this dialog and this listener.
		sheetView.findViewById(R.id.tv_delete).setOnClickListener(new ItemClickListener(listener, dialog, 0));
		sheetView.findViewById(R.id.tv_cancel).setOnClickListener(new ItemClickListener(listener, dialog, 1));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		// lp is the window's own attribute object, so the edits above apply when the dialog is
		// shown.
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		// Without a cancelListener, an outside tap or the back key closes the sheet with no
		// callback at all; the item listener is not called either.
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		dialog.setContentView(sheetView);
		dialog.show();
		return dialog;
	}

	/**
	 * Binds one button to its index, 0 for delete and 1 for cancel, and to the dialog it closes.
	 */
	private static class ItemClickListener implements View.OnClickListener {
		private final PhotoDeleteActionSheetListener listener;
		private final Dialog dialog;
		private final int which;

		ItemClickListener(PhotoDeleteActionSheetListener listener, Dialog dialog, int which) {
			this.listener = listener;
			this.dialog = dialog;
			this.which = which;
		}

		@Override
		public void onClick(View v) {
			// The listener runs before dismiss, while the dialog is still showing.
			listener.onPhotosDeleteActionSheetClick(which);
			dialog.dismiss();
		}
	}

	public interface PhotoDeleteActionSheetListener {
		/**
		 * @param which 0 删除，1 取消
		 */
		void onPhotosDeleteActionSheetClick(int which);
	}

}
