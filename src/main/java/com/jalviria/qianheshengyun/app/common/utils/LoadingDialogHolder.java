/*
 * Shares one LoadingDialog through a singleton holder. getInstance prepares the dialog and sets
 * its message, and show and dismiss then act on that same static dialog.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;

import com.jalviria.qianheshengyun.app.common.view.LoadingDialog;

public class LoadingDialogHolder {
	
private static LoadingDialogHolder instance = new LoadingDialogHolder();
	
	private static LoadingDialog dialog;

	private static Context dialogContext;
	
	private LoadingDialogHolder() {}

	public static synchronized LoadingDialogHolder getInstance(Context context, String message) {
		// The Context is compared by reference, so each new Activity gets a fresh dialog, while
		// repeat calls from the same one reuse it with only the message updated.
		if (dialog == null || dialogContext != context) { // 首次调用或上下文改变时用传入的上下文初始化dialog
			dialog = LoadingDialog.create(context);
			dialogContext = context;
		}
		dialog.setMessage(message);
		return instance;
	}

	public void show() {
		if (dialog != null) // 如果当前dialog不为空，显示LoadingDialog，否则什么都不会做
			dialog.show();
	}

	public void dismiss() {
		if (dialog != null) { // 如果当前dialog不为空，隐藏LoadingDialog，否则什么都不会做
			// reset runs before every dismiss.
			dialog.reset();
			dialog.dismiss();
		}
	}

}
