/*
 * Update prompts shown during the splash screen. Only required and optional outcomes show a
 * dialog; other outcomes just reload stored info through the base class. Before showing, it tells
 * the SplashActivity that an update is pending. The required-update dialog is throttled by the
 * user operation record kept in UpdateInfo.
 */
package app.update;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.common.view.PopupCallbackHolder;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.SplashActivity;
import ui.dialog.CustomDialog;

/**
 * 闪屏更新检测提示
 */
public class SplashUpdateChecker extends UpdateChecker {

    public SplashUpdateChecker(SplashActivity activity, PopupCallbackHolder.PopupCallback listener) {
        super(activity, listener);
    }

    @Override
    public void onUpdateRequired() {
        super.onUpdateRequired();
        // For example, with the last operation two days ago and a count of 1, 2 > 1 and the dialog
        // shows; with a count of 3 it stays hidden.
        updateDialog = buildUpdateDialog(true);
        // 上次操作时间为空，或距今天数大于用户操作次数时，才提示
        if (TextUtils.isEmpty(updateInfo.getTimeUserOper())
                || UpdateDateUtils.daysBetween(updateInfo.getTimeUserOper(), UpdateDateUtils.today()) > updateInfo.getUserOperCount()) {
            if (activity != null && !activity.isFinishing()) {
                if (updateDialog != null) {
                    ((SplashActivity) activity).setIsNeedUpdate(true);
                    updateDialog.show();
                }
            }

            // 用户操作次数达到4次时，重置操作记录并保存
            if (updateInfo.getUserOperCount() == 4) {
                // This sits inside the throttle branch, so a count of 4 is cleared only on a day
                // the dialog may show. Saving with flag "2" keeps the reset record, since
                // saveUpdateInfo resets only for other flags.
                updateInfo.resetUserOperation();
                UpdateManager.getInstance().saveUpdateInfo(activity, updateInfo);
            }
        }
    }

    @Override
    public void onUpdateOptional() {
        super.onUpdateOptional();
        updateDialog = buildUpdateDialog(false);
        if (activity != null && !activity.isFinishing()) {
            if (updateDialog != null) {
                ((SplashActivity) activity).setIsNeedUpdate(true);
                updateDialog.show();
            }
        }
    }

    /**
     * 构建更新弹出框
     *
     * @return 更新Dialog
     */
    private CustomDialog buildUpdateDialog(boolean force) {
        return new PopupCallbackHolder(activity, listener).build(updateInfo, force, false);
    }
}
