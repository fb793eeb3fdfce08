/*
 * Common base for activities with a title bar and a flash-sale timer: it wires the title-bar views
 * and back handling, hides the soft keyboard, and listens for the time-up broadcast while resumed.
 * onCreate fetches the input method service and starts SeltaRiaUrlLoader, which fills seltaRiaUrl
 * in the background. The receiver is registered in onResume and removed in onPause, so only a
 * resumed activity reacts. On a broadcast it shows a dialog whose close button either asks the
 * registered ReloadUrlCallBack to reload or opens AdWebViewActivity with the stored URL; the
 * splash screen instead re-sends the broadcast after a delay.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import app.utils.Logger;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.SplashActivity;
import ui.dialog.CustomDialog;

/**
 * Subclasses override onActivityBack to intercept the default back arrow.
 */
public abstract class BaseActivity extends BaseFragmentActivity {
    /**
     * Shared log tag, also used by TimeUpDialogCancelListener.
     */
    static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hideKeyBoode does nothing while imm is null. The URL is read on its own thread, so
        // seltaRiaUrl can still be null when the dialog needs it.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //开启线程，获取抢购的URL
        new Thread(new SeltaRiaUrlLoader(this)).start();
    }

    /**
     * Registration runs before super.onResume, so the receiver is live as soon as the activity
     * resumes.
     */
    @Override
    protected void onResume() {
        registerTimeUpBroadcast();
        super.onResume();
    }

    /**
     * Paired with onResume, so each resume creates a fresh receiver and each pause drops it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterTimeUpBroadcast();
    }


    /**
     * Title-bar height as read from its layout params by setHeadTiltil; it stays zero until that
     * runs.
     */
    private int mHeight;

    private InputMethodManager imm = null;

    /**
     * Hides the soft keyboard for whichever view has focus in mcontext; it does nothing if nothing
     * is focused, the manager reports no active input, or the focused view has no window token.
     */
    public void hideKeyBoode(Activity mcontext) {
        try {
            if (imm != null) {
                if ((mcontext.getCurrentFocus() != null) && imm.isActive())
                    if (mcontext.getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(mcontext.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers such as BackClickListener still go
            // on to finish.
            e.printStackTrace();

        }
    }


    /**
     * 设置顶部标题栏
     *
     * @param tittleBarRes 顶部标签resource
     * @param title        顶部标题
     * @param activity     当前activity
     */
    protected void setHeadTiltil(int tittleBarRes, int backRes, String title, Activity activity, final View.OnClickListener clickListener) {
        // Uses the given listener for the back arrow, with no analytics event.
        setHeadTiltil(tittleBarRes, backRes, title, activity, clickListener, null);
    }

    /**
     * 设置顶部标题栏
     *
     * @param tittleBarRes 顶部标签resource
     * @param title        顶部标题
     * @param activity     当前activity
     * @param eventId      EventId
     */
    protected void setHeadTiltil(int tittleBarRes, int backRes, String title, Activity activity, final String eventId) {
        // Passes a null listener, so the back arrow gets the default BackClickListener, which logs
        // eventId.
        setHeadTiltil(tittleBarRes, backRes, title, activity, null, eventId);
    }

    /**
     * 设置顶部标题栏
     *
     * @param tittleBarRes 顶部标签resource
     * @param title        顶部标题
     * @param activity     当前activity
     * @param eventId      EventId
     */
    protected void setHeadTiltil(int tittleBarRes, int backRes, String title, Activity activity, final View.OnClickListener clickListener,
            final String eventId) {
        // Every id must exist: the title bar under tittleBarRes in activity, and tittle_back and
        // tv_optionName inside it, or the calls below throw.
        RelativeLayout title_tb = (RelativeLayout) activity.findViewById(tittleBarRes);
        ImageView ivBack = (ImageView) title_tb.findViewById(R.id.tittle_back);
        TextView ivTittle = (TextView) title_tb.findViewById(R.id.tv_optionName);
        // A backRes of 0 or less keeps the layout's own background.
        if (backRes > 0) {
            ivBack.setBackgroundResource(backRes);
        }
        // A null or empty title leaves the layout's text in place.
        if (!"".equals(title) && (title != null)) {
            ivTittle.setText(title);
        }
        // A custom listener replaces the default back behaviour entirely, including onActivityBack
        // and keyboard hiding.
        if (clickListener == null) {
            ivBack.setOnClickListener(new BackClickListener(this, eventId, activity));
        } else {
            ivBack.setOnClickListener(clickListener);
        }
        // A MATCH_PARENT or WRAP_CONTENT height is stored as its negative constant (-1 or -2), not
        // as a pixel size.
        setHeadTitleHeight(title_tb.getLayoutParams().height);
    }

    public void setHeadTitleHeight(int height) {
        this.mHeight = height;
    }

    public int getHeadTitleHeight() {
        return this.mHeight;
    }

    /**
     * 重写 Activity 返回
     */
    protected boolean onActivityBack() {
        return false;
    }

    /**
     * Passes an empty eventId, which BackClickListener treats as no event.
     */
    public void setHeadTiltil(int tittleBarRes, int backRes, String title, Activity activity) {
        setHeadTiltil(tittleBarRes, backRes, title, activity, "");
    }

    /**
     * 设置顶部标题栏
     *
     * @param tittleBarRes 顶部标签
     */
    protected void setHeadTiltilAndSave(int tittleBarRes, int backRes, String title, Activity activity, View.OnClickListener clickListener) {
        // Also shows the title_save view with clickListener; its text comes from the layout.
        setHeadTiltil(tittleBarRes, backRes, title, activity);
        TextView ivSave = (TextView) ((RelativeLayout) activity.findViewById(tittleBarRes)).findViewById(R.id.title_save);
        ivSave.setVisibility(View.VISIBLE);
        ivSave.setOnClickListener(clickListener);
    }

    /**
     * 设置顶部标题栏
     *
     * @param tittleBarRes 顶部标签
     */
    protected void setHeadTiltilAndRight(int tittleBarRes, int backRes, String title, String rightTitle, Activity activity,
            View.OnClickListener clickListener) {
        // The right-hand title_save view is shown and wired only when rightTitle is non-empty;
        // otherwise it keeps its layout state.
        setHeadTiltil(tittleBarRes, backRes, title, activity);
        RelativeLayout titleBarRas = (RelativeLayout) activity.findViewById(tittleBarRes);
        if ((rightTitle != null) && !"".equals(rightTitle)) {
            TextView ivSave = (TextView) titleBarRas.findViewById(R.id.title_save);
            ivSave.setText(rightTitle);
            ivSave.setVisibility(View.VISIBLE);
            ivSave.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置顶部标题栏
     *
     * @param tittleBarRes 顶部标签
     */
    protected void setHeadTiltilAndVisibility(int tittleBarRes, int backRes, String title, Activity activity, String save) {
        // Shows save as text in the border colour; no click listener is attached here.
        setHeadTiltil(tittleBarRes, backRes, title, activity);
        TextView ivSave = (TextView) ((RelativeLayout) activity.findViewById(tittleBarRes)).findViewById(R.id.title_save);
        ivSave.setVisibility(View.VISIBLE);
        ivSave.setTextColor(getResources().getColor(R.color.color_global_border));
        ivSave.setText(save);
    }

    @Override
    public void onBackPressed() {
        // 缓存的东西清理
        DefaultImageListener.displayedImages.clear();
        // The list is static, so every back press clears the images recorded by any activity,
        // not only this one.
        super.onBackPressed();
    }

    /**
     * 遍历所有监听器
     */
    protected void findListeners(View.OnClickListener onclickListener, int... watchWords) {
        // A null listener or id array makes this a no-op; each id must resolve to a view, because
        // a missing one throws on setOnClickListener.
        if (watchWords != null && onclickListener != null) {
            View view = null;
            int len = watchWords.length;
            for (int i = 0; i < len; i++) {
                view = findViewById(watchWords[i]);
                view.setOnClickListener(onclickListener);
            }
        }
    }

    /**
     * Same as the id version, but every array entry must be a non-null view.
     */
    protected void findListeners(View.OnClickListener onclickListener, View... watchWords) {
        if (watchWords != null && onclickListener != null) {
            int len = watchWords.length;
            for (int i = 0; i < len; i++) {
                watchWords[i].setOnClickListener(onclickListener);
            }
        }
    }

    /**
     * Long-duration toast on this activity.
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 提示有未读消息
     */
    protected void hasUnreadKeFuMessage() {

    }

    /**
     * 监听广播
     *
     */
    public class TimeUpReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logInfo(TAG, "----------------------------接收到时间到了的广播-");
            // The delivered context is the activity the receiver was registered with, so this
            // tests whether the current activity is the splash screen.
            if (context instanceof SplashActivity) {
                // Instead of a dialog over the splash screen, the broadcast is sent again after
                // 6000 ms, so whatever receiver is registered then gets it.
                new android.os.Handler().postDelayed(new DelayedTimeUpBroadcastRunnable(this), 6000);
            } else {
                showTimeUpDialog();
            }
        }

        /**
         * 外部的 Activity
         */
        BaseActivity getOuterActivity() {
            // Lets DelayedTimeUpBroadcastRunnable reach the enclosing activity to send the
            // broadcast.
            return BaseActivity.this;
        }
    }

    /**
     * Non-null only between registerTimeUpBroadcast and unregisterTimeUpBroadcast.
     */
    private TimeUpReciver mTimeUpReceiver;

    /**
     * 注册广播
     */
    public void registerTimeUpBroadcast() {
        // A new receiver is made on each call; the action must match the one
        // DelayedTimeUpBroadcastRunnable sends.
        mTimeUpReceiver = new TimeUpReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalsaza.jalviria.timeisup");
        registerReceiver(mTimeUpReceiver, filter);
        Logger.logInfo(TAG, "-------------registerTimeUpBroadcast----" + mTimeUpReceiver);
    }

    /**
     * 注销广播
     */
    public void unregisterTimeUpBroadcast() {
        Logger.logInfo(TAG, "--------unregisterTimeUpBroadcast-----" + mTimeUpReceiver);
        // Guarded so that a pause without a prior registration does not call unregisterReceiver.
        if (mTimeUpReceiver != null) {
            unregisterReceiver(mTimeUpReceiver);
            // Cleared so that a second unregister is a no-op.
            mTimeUpReceiver = null;
        }
    }

    /**
     * Dialog most recently built by showTimeUpDialog; both dialog listeners dismiss it through
     * this field.
     */
    CustomDialog mDialog;

    /**
     * 时间到了，弹窗对话框
     */
    public void showTimeUpDialog() {
        Logger.logInfo(TAG, "showTimeUpDialog()");
        // No dialog is built for an activity that is finishing.
        if (!isFinishing()) {
            mDialog = new CustomDialog(BaseActivity.this, null, false);
            mDialog.setSecondContent(getString(R.string.flash_sales_dialog_title));
            // The confirm button only dismisses; the close button does the navigation, through
            // TimeUpDialogCancelListener.
            mDialog.setConfirmButton(getString(R.string.flash_sales_dialog_button_ok), new TimeUpDialogOkListener(this))
                    .setCloseButton(getString(R.string.flash_sales_dialog_button_cancle), new TimeUpDialogCancelListener(this)).show();
        }
    }

    /**
     * 时间到了 重载url的回调接口
     */
    ReloadUrlCallBack reloadURLCallBack;

    /**
     * 时间到了需要重新加载URL的回调接口
     */
    public interface ReloadUrlCallBack {

        /**
         * Called by TimeUpDialogCancelListener when the flash-sale page is already on top, so that
         * page reloads instead of a second one opening.
         */
        public void onReloadUrl();
    }

    /**
     * 注册 时间到了重新加载URl的回调
     */
    public void registerOnReloadURLCallBack(ReloadUrlCallBack callBack) {
        // Only one callback is held; registering replaces any earlier one.
        this.reloadURLCallBack = callBack;
    }

    /**
     * 解注册时间到了重新加载urL的回调
     */
    public void unRegisterOnReloadURLCallBack(ReloadUrlCallBack callBack) {
        if (callBack != null) {
            // Clears only when the caller's callback is the one registered, so an old page that
            // unregisters late does not remove a newer page's callback.
            if (callBack.equals(this.reloadURLCallBack)) {
                this.reloadURLCallBack = null;
            }
        }
    }



    /**
     * 记录闪购URL
     */
    String seltaRiaUrl;


}
