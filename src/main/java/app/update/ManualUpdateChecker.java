/*
 * Update prompts for a check the user started, so every outcome gives feedback: a toast when
 * already current, a dialog when an update exists. Each callback first calls the base version,
 * which reloads stored update info, so the dialog is built from fresh data. The "again" callbacks
 * reuse the primary handlers, so repeated states look the same as first ones.
 */
package app.update;

import android.app.Activity;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PopupCallbackHolder;
import ui.dialog.CustomDialog;

/**
 * 手动更新检测提示
 */
public class ManualUpdateChecker extends UpdateChecker {

    public ManualUpdateChecker(Activity activity, PopupCallbackHolder.PopupCallback listener) {
        super(activity, listener);
    }

    @Override
    public void onLatestVersion() {
        super.onLatestVersion();
        if (activity != null && !activity.isFinishing()) {
            ToastUtil.show(activity, activity.getString(R.string.setting_update_alreadynew));
        }
    }

    @Override
    public void onUpdateRequired() {
        super.onUpdateRequired();
        // The dialog is built before the activity check, so updateDialog holds it even when it is
        // not shown. true is passed as the force value for a required update, false for an
        // optional one.
        updateDialog = buildUpdateDialog(true);
        if (activity != null && !activity.isFinishing()) {
            if (updateDialog != null) {
                updateDialog.show();
            }
        }
    }

    @Override
    public void onUpdateOptional() {
        super.onUpdateOptional();
        updateDialog = buildUpdateDialog(false);
        if (activity != null && !activity.isFinishing()) {
            if (updateDialog != null) {
                updateDialog.show();
            }
        }
    }

    @Override
    public void onUpdateRequiredAgain() {
        super.onUpdateRequiredAgain();
        // Stored info is reloaded twice here, once by each call.
        onUpdateRequired();
    }

    @Override
    public void onLatestVersionAgain() {
        super.onLatestVersionAgain();
        onLatestVersion();
    }

    /**
     * 构建更新弹出框
     *
     * @return 更新Dialog
     */
    private CustomDialog buildUpdateDialog(boolean force) {
        // The third build argument is true here and false in SplashUpdateChecker; it is the only
        // difference between the two dialog builders.
        return new PopupCallbackHolder(activity, listener).build(updateInfo, force, true);
    }
}
