/*
 * Popup callbacks for the app-upgrade prompt on the settings screen. Confirm does nothing. Cancel
 * resets the user's choice in the UpdateInfo and saves it through UpdateManager. onShowPopup shows
 * a ConfirmPopupWindow under the rl_setting view.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.ConfirmPopupWindow;
import com.jalviria.qianheshengyun.app.common.view.PopupCallbackHolder;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;

import app.update.UpdateManager;

/**
 * 升级回调
 * 
 */
class SettingUpdateDialogListener implements PopupCallbackHolder.PopupCallback {
	final SettingActivity owner;

    SettingUpdateDialogListener(SettingActivity activity) {
    	owner = activity;
    }

	@Override
	public void onConfirm(UpdateInfo info) {
	}

	@Override
	public void onCancel(UpdateInfo info) {
		// 重置用户操作
        info.resetUserOperation();
        // 保存用户升级信息
        UpdateManager.getInstance().saveUpdateInfo(owner.getApplicationContext(), info);
	}

	@Override
	public void onShowPopup(String info, boolean isForce) {
        // The third argument is the inverse of isForce, so a forced update builds the window with
        // false.
        ConfirmPopupWindow popupWindow = new ConfirmPopupWindow(owner, info, !isForce);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The window is touchable and closes on outside touches but does not take focus.
        popupWindow.setFocusable(false);
        popupWindow.setDuration(8);
        
        // 显示窗口
        popupWindow.showAsDropDown(owner.findViewById(R.id.rl_setting), 0, -2);
	}
}
