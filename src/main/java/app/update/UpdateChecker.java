/*
 * Base UpdateActions whose every callback only reloads the stored update info; subclasses call
 * super first so they work on fresh data. The constructor also loads it once, so the activity must
 * be non-null when constructing.
 */
package app.update;

import android.app.Activity;

import com.jalviria.qianheshengyun.app.common.view.PopupCallbackHolder;
import com.jalviria.qianheshengyun.app.entity.UpdateInfo;
import ui.dialog.CustomDialog;

/**
 * 新版本检测类
 */
public class UpdateChecker implements UpdateActions {

    /**
     * Activity, callback, dialog and loaded info are shared with the subclasses, which build and
     * show the dialog.
     */
    protected Activity activity;
    protected PopupCallbackHolder.PopupCallback listener;
    protected CustomDialog updateDialog;
    protected UpdateInfo updateInfo;

    public UpdateChecker(Activity activity, PopupCallbackHolder.PopupCallback listener) {
        this.activity = activity;
        this.listener = listener;

        loadUpdateInfo();
    }

    /**
     * 加载本地升级信息
     */
    public void loadUpdateInfo() {
        // load update info
        updateInfo = UpdateManager.getInstance().loadUpdateInfo(activity.getApplicationContext());
    }

    @Override
    public void onLatestVersion() {
        loadUpdateInfo();
    }

    @Override
    public void onUpdateRequired() {
        loadUpdateInfo();
    }

    @Override
    public void onUpdateOptional() {
        loadUpdateInfo();
    }

    @Override
    public void onUpdateRequiredAgain() {
        loadUpdateInfo();
    }

    @Override
    public void onLatestVersionAgain() {
        loadUpdateInfo();
    }
}
