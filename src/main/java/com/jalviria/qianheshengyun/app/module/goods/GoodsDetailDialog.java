/*
 * Owns the goods page's pop-ups: a spec popup shown from the bottom, and one alert dialog at a
 * time, either for phone purchase or for login before sharing. Button presses and popup closing go
 * back to the page through CallBack. setCallBack must be called before anything is shown, because
 * the listeners call callBack without a null check. dismissAll closes whatever is still open.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.view.GoodsDetailPopWindow;

/**
 * 商品详情的弹出窗体：规格弹窗、电话购买对话框、未登录分享对话框，结果经CallBack交给页面
 */
public class GoodsDetailDialog {

	private final Activity activity;
	private CallBack callBack;
	private GoodsDetailPopWindow popWindow;
	private Dialog dialog;

	public GoodsDetailDialog(Activity activity) {
		this.activity = activity;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 从底部弹出规格弹窗，关闭时通知dissMissCallBack
	 */
	public void showSpecPopup(View popView) {
		// Closes any earlier popup first, so only one spec popup is shown and referenced at a
		// time.
		dismissSpecPopup();
		popWindow = new GoodsDetailPopWindow(popView);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				callBack.dissMissCallBack();
			}
		});
		popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 关闭规格弹窗
	 */
	public void dismissSpecPopup() {
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
		// Cleared even when the popup was already closed, so the next call starts from nothing.
		popWindow = null;
	}

	/**
	 * 页面销毁时关闭所有弹出窗体
	 */
	public void dismissAll() {
		dismissSpecPopup();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/**
	 * 电话购买：确认后已登录用户先上报通话记录，再拨打客服电话
	 */
	public void showPhoneBuyDialog(String goodsCode) {
		// Overwrites the dialog field. An earlier dialog still showing is then no longer reached
		// by dismissAll.
		dialog = new AlertDialog.Builder(activity).setTitle("电话购买").setMessage("商品编号：" + goodsCode)
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The call log goes out before the dialer opens, and only for a logged-in
						// user.
						if (LoginStore.isLoggedIn(activity.getApplicationContext())) {
							callBack.sendHistoryCallBack();
						}
						callBack.startActivityCallBack(1);
					}
				}).setNegativeButton("取消", null).create();
		dialog.show();
	}

	/**
	 * 未登录时分享：可先登录，也可直接分享
	 */
	public void showLoginToShareDialog(String goodsCode) {
		dialog = new AlertDialog.Builder(activity).setMessage("登录后分享")
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callBack.startActivityCallBack(2);
					}
				}).setNegativeButton("直接分享", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						callBack.openShareCallBack();
					}
				}).create();
		dialog.show();
	}

	public interface CallBack {
		void openShareCallBack();

		/**
		 * @param type 1 拨打客服电话，2 登录后分享
		 */
		void startActivityCallBack(int type);

		void sendHistoryCallBack();

		void dissMissCallBack();
	}
}
