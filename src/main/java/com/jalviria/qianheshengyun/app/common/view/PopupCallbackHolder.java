/*
 * Turns an UpdateInfo into a CustomDialog for an app update prompt and routes the button presses.
 * The version goes in the title and the upgrade text in the body. Confirm opens the package
 * address in a browser. Cancel notifies the callback and then asks it to show the upgrade text
 * again. Both listeners read the activity and callback from this holder, so one holder can serve
 * any number of dialogs.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.utils.BrowserOpener;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;

import ui.dialog.CustomDialog;

/**
 * 构建版本更新对话框，并把用户的选择交给PopupCallback
 */
public class PopupCallbackHolder {
	private final Activity activity;
	private final PopupCallback callback;

	public PopupCallbackHolder(Activity activity, PopupCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * @param info   更新信息
	 * @param force  强制更新时没有取消按钮，也不能用返回键关闭
	 * @param manual 由用户在设置页手动检查时为true，此时总能用返回键关闭
	 */
	public CustomDialog build(UpdateInfo info, boolean force, boolean manual) {
		// Worked values for the third argument: force=true with manual=false passes false;
		// force=true with manual=true passes true; force=false passes true whatever manual is.
		CustomDialog dialog = new CustomDialog(activity, null, manual || !force);
		dialog.setTitle(info.getAppVersion());
		dialog.setSecondContent(info.getUpgradeContent());
		dialog.setConfirmButton(activity.getString(R.string.confirm), new ConfirmClickListener(this, dialog, info));
		dialog.setCloseButton(activity.getString(R.string.cancel), new CancelClickListener(this, dialog, info));
		// A forced update hides only the cancel button. Closing the dialog any other way does not
		// go through CancelClickListener.
		dialog.setCloseButtonVisible(!force);
		return dialog;
	}

	/**
	 * 确认：用浏览器打开安装包地址下载
	 */
	static class ConfirmClickListener implements View.OnClickListener {
		final PopupCallbackHolder holder;
		private final CustomDialog dialog;
		private final UpdateInfo info;

		ConfirmClickListener(PopupCallbackHolder holder, CustomDialog dialog, UpdateInfo info) {
			this.holder = holder;
			this.dialog = dialog;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			// Dismisses first, so the dialog is gone whatever the browser call or the callback
			// does next.
			dialog.dismiss();
			// An empty or null address skips the browser, but onConfirm is still reported.
			if (!TextUtils.isEmpty(info.getAppUrl())) {
				BrowserOpener.openWithBrowser(holder.activity, Uri.parse(info.getAppUrl()));
			}
			// callback may be null; then confirm only closes the dialog and opens the browser.
			if (holder.callback != null) {
				holder.callback.onConfirm(info);
			}
		}
	}

	static class CancelClickListener implements View.OnClickListener {
		final PopupCallbackHolder holder;
		private final CustomDialog dialog;
		private final UpdateInfo info;

		CancelClickListener(PopupCallbackHolder holder, CustomDialog dialog, UpdateInfo info) {
			this.holder = holder;
			this.dialog = dialog;
			this.info = info;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
			// With a null callback, cancel only closes the dialog. Otherwise onCancel comes first
			// and onShowPopup second, with isLatestUpdate set to false.
			if (holder.callback != null) {
				holder.callback.onCancel(info);
				// 取消后用提示窗再给出更新消息，由它的按钮决定接下来怎么走
				holder.callback.onShowPopup(info.getUpgradeContent(), false);
			}
		}
	}

	public interface PopupCallback {
		/**
		 * 用户选择更新
		 */
		void onConfirm(UpdateInfo updateInfo);

		/**
		 * 用户取消更新
		 */
		void onCancel(UpdateInfo updateInfo);

		/**
		 * 用提示窗显示一条更新消息
		 *
		 * @param isLatestUpdate 为true时提示窗没有取消按钮
		 */
		void onShowPopup(String updateInfo, boolean isLatestUpdate);
	}
}
