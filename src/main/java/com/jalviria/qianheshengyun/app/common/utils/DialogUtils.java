/*
 * Builds progress dialogs that the caller shows, and closes dialogs without failing on null or
 * hidden ones. Also tells whether the running app version differs from the one stored under
 * "apkVersion".
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * @ClassName: DialogUtils
 * @Description: 加载中对话框的创建与关闭
 * 
 */
public class DialogUtils {

	/**
	 * 创建一个转圈的加载对话框，由调用方show()
	 * @param message 提示文字
	 * @param context 须为Activity上下文
	 * @param cancelable 能否用返回键取消
	 */
	public static ProgressDialog createProgressDialog(String message, Context context, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		// Touching outside never closes the dialog. Only the back key can, and only when
		// cancelable is true.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 是否首次启动本版本: 引导页结束时把版本号写入"configure"的"apkVersion"
	 */
	public static boolean isFirstLaunch(Context context) {
		String saved = context.getSharedPreferences("configure", Context.MODE_PRIVATE).getString("apkVersion", "");
		// Any mismatch counts as a first launch, including a missing entry, which reads back as
		// the default and so differs from any non-empty version.
		return !DeviceUtils.getAppVersion(context).equals(saved);
	}

	/**
	 * 关闭对话框，为null或未显示时什么都不做
	 */
	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
