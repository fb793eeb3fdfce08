/*
 * Base for the app's activities. In onCreate it fetches the input method manager and starts an
 * InitTask on a new thread; it also builds title bars whose back button defaults to a
 * BackClickListener, and it offers helpers for dialogs, toasts, click listeners, version checks
 * and browsing history. A receiver for the time-is-up broadcast is registered in onResume and
 * dropped in onPause; a broadcast either schedules a splash redirect or opens a confirm dialog.
 * getHostory needs onCreate to have run first, because it empties historygoodsList before
 * reloading it. A single ReloadUrlCallback slot can be set and cleared by other components.
 */
package com.jalviria.qianheshengyun.app.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.AnimateFirstDisplayListener;
import com.jalviria.qianheshengyun.app.common.util.HistoryUtils;
import com.jalviria.qianheshengyun.app.entity.GoodsDB;

import log.Logger;
import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends BaseFragmentActivity
{
    static final String TAG = BaseActivity.class.getSimpleName();

    AlertDialogBuilder mDialog;

    private TimeUpReciver mTimeUpReceiver;

    protected String whichPage = "0";

    /**
     * Each activity has its own listener instance, but the static displayedImages collection of
     * AnimateFirstDisplayListener is cleared in onBackPressed.
     */
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Stays null until initpro runs; nothing else in this class assigns it.
     */
    private SharedPreferences sp;

    String seltaRiaUrl;

    /**
     * Created in onCreate and later replaced by the list that HistoryUtils returns in getHostory.
     */
    private List<GoodsDB> historygoodsList;

    /**
     * Holds the comma-separated goods numbers built by getHostory, e.g. A,B,C.
     */
    private String goods_num;

    /**
     * This is a single slot, so registering a new callback replaces the previous one.
     */
    ReloadUrlCallback reloadURLCallBack;


    // 键盘管理类
    private InputMethodManager imm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The list must exist before getHostory runs, since that method calls clear() on it first.
        historygoodsList = new ArrayList<GoodsDB>();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // InitTask runs on a new background thread and receives this activity, so its work
        // overlaps the rest of creation instead of blocking the UI thread.
        new Thread(new InitTask(this)).start();
    }

    /**
     * 初始化资源方法
     * 
     * @param view
     */
    protected void initpro(View view)
    {
        // The view argument is not used; only the isLogin preferences file is loaded into sp.
        sp = getSharedPreferences("isLogin", Context.MODE_PRIVATE);
    }

    @Override
    protected void onResume()
    {
        // The receiver is registered on every resume and removed on every pause, so time-is-up
        // broadcasts are handled only while this activity is in the foreground.
        registerTimeUpBroadcast();
        super.onResume();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        unregisterTimeUpBroadcast();
    }

    /**
     * 隐藏键盘
     * 
     * @param ac : 当前焦点所在的Activity
     */
    public void hideKeyBoode(Activity ac)
    {
        try {
            // Each link in the chain is checked because the activity may have no focused view, or
            // the view may not be attached to a window yet; any other failure is printed and
            // ignored.
            if (imm != null && ac.getCurrentFocus() != null && imm.isActive() && ac.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(ac.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int mHeight;
    
    protected void setHeadTiltil(int relativeLayoutId, int imageId, String title, Activity activity, View.OnClickListener listener)
    {
        setHeadTiltil(relativeLayoutId, imageId, title, activity, listener, null);
    }

    protected void setHeadTiltil(int relativeLayoutId, int imageId, String title, Activity activity, String htmlUrl)
    {
        setHeadTiltil(relativeLayoutId, imageId, title, activity, null, htmlUrl);
    }

    /**
     * Finds the back ImageView and the title TextView inside the given bar. A positive imageId
     * replaces the back image, a null or empty title leaves the layout's text, and a null listener
     * installs a BackClickListener built from htmlUrl and the activity.
     */
    protected void setHeadTiltil(int relativeLayoutId, int imageId, String title, Activity activity, View.OnClickListener listener,
                                 String htmlUrl)
    {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(relativeLayoutId);
        ImageView imagedView = (ImageView) relativeLayout.findViewById(R.id.tittle_back);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.tv_optionName);
        if (imageId > 0)
        {
            imagedView.setBackgroundResource(imageId);
        }
        if (!"".equals(title) && title != null)
        {
            textView.setText(title);
        }
        if (listener == null)
        {
            imagedView.setOnClickListener(new BackClickListener(this, htmlUrl, activity));
        }
        else
        {
            imagedView.setOnClickListener(listener);
        }
        // Stores the bar's layout-param height, which can be a negative constant such as
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than a pixel size.
        setHeadTitleHeight(relativeLayout.getLayoutParams().height);
    }
    
    /**
     * 设置标题栏的高度
     * 
     * @param height
     */
    public void setHeadTitleHeight(int height)
    {
        this.mHeight = height;
    }

    /**
     * 获取标题栏的高度
     * 
     * @return
     */
    public int getHeadTitleHeight()
    {
        return this.mHeight;
    }

    protected boolean onActivityBack()
    {
        return false;
    }

    /**
     * Passing an empty htmlUrl selects the String overload, so the back button gets a
     * BackClickListener with an empty URL rather than null.
     */
    public void setHeadTiltil(int relativeLayoutId, int imageId, String title, Activity activity)
    {
        setHeadTiltil(relativeLayoutId, imageId, title, activity, "");
    }

    protected void setHeadTiltilAndSave(int relativeLayoutId, int imageId, String text, Activity activity,
                                        View.OnClickListener listener)
    {
        // The back button keeps its default listener; the given listener goes only on the
        // title_save view, which is made visible.
        setHeadTiltil(relativeLayoutId, imageId, text, activity);
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(relativeLayoutId);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.title_save);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(listener);
    }

    protected void setHeadTiltilAndRight(int relativeLayoutId, int imageId, String title, String rightName,
                                         Activity activity, View.OnClickListener listener)
    {
        setHeadTiltil(relativeLayoutId, imageId, title, activity);
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(relativeLayoutId);

        // When rightName is null or empty, the title_save view keeps its layout visibility and
        // gets no listener.
        if (rightName != null && rightName.equals("") == false)
        {
            TextView right = (TextView) relativeLayout.findViewById(R.id.title_save);
            right.setText(rightName);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    protected void setHeadTiltilAndVisibility(int relativeLayoutId, int imageId, String title, Activity activity,
                                              String text)
    {
        setHeadTiltil(relativeLayoutId, imageId, title, activity);
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(relativeLayoutId);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.title_save);
        textView.setVisibility(View.VISIBLE);
        // Shows title_save as a label with no click listener, tinted with the global border
        // colour.
        textView.setTextColor(getResources().getColor(R.color.color_global_border));
        textView.setText(text);
    }

    protected void getHostory()
    {
        historygoodsList.clear();
        historygoodsList = HistoryUtils.getHistoryGoods(getApplicationContext());
        // Takes 10 items when there are more than 11, and otherwise takes all of them: 12 items
        // give 10, 11 give 11, and 3 give 3.
        int goodsNumber = (11 < historygoodsList.size()) ? 10 : historygoodsList.size();
        goods_num = "";
        for (int i = 0; i < goodsNumber; i++)
        {
            // The first usable value starts the string and later ones are appended after a comma,
            // so goods A, B and C give A,B,C. While the string is still null or blank, the next
            // value replaces it instead of being appended.
            if (goods_num != null && goods_num.trim().length() > 0 && !"".equals(goods_num))
            {
                goods_num += "," + historygoodsList.get(i).getGoods_num();
            }
            else
            {
                goods_num = historygoodsList.get(i).getGoods_num();
            }
        }
    }

    protected String getAppVersion()
    {
        String _AppVersion = "";
        PackageManager pm = getPackageManager();
        try
        {
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
            // Stays empty if the package lookup throws NameNotFoundException.
            _AppVersion = pinfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return _AppVersion;
    }

    protected boolean isFirstRun()
    {
        boolean flag = false;
        // Compares the stored apkVersion with the current versionName, and a missing value
        // (default empty) counts as a first run. This method never writes apkVersion, so it keeps
        // returning true until other code stores the current version.
        SharedPreferences sprfer = getSharedPreferences("configure", Context.MODE_PRIVATE);
        String appversion = sprfer.getString("apkVersion", "");
        String version = getAppVersion();
        if (!version.equals(appversion))
            return true;
        return flag;
    }

    protected void showFragmentDialog(DialogFragment df)
    {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        mFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The tag is the class's toString, i.e. "class" followed by the full class name, so two
        // dialogs of the same class share a tag.
        df.show(mFragmentManager, df.getClass().toString());
    }

    /**
     * 回退时清空已显示图片的记录
     */
    @Override
    public void onBackPressed()
    {
        // Clears the static displayedImages collection of AnimateFirstDisplayListener before the
        // superclass handles the back press.
        AnimateFirstDisplayListener.displayedImages.clear();
        super.onBackPressed();
    }

    protected void findListeners(View.OnClickListener l, View... views)
    {
        // Does nothing when the listener or the array is null; a null element inside the array
        // throws NullPointerException.
        if (views != null && l != null)
        {
            for (View v : views)
            {
                v.setOnClickListener(l);
            }
        }
    }

    protected void findListeners(View.OnClickListener l, int... ids)
    {
        if (ids != null && l != null)
        {
            for (int b : ids)
            {
                // findViewById returns null for an id that is not in this activity's layout, which
                // makes this call throw NullPointerException.
                findViewById(b).setOnClickListener(l);
            }
        }
    }

    /**
     * 提示对话框
     * 
     * @param message
     */
    public void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy()
    {
        // Only delegates; the receiver has already been removed in onPause.
        super.onDestroy();
    }

    /**
     * 接收日期统一时间差的广播
     */
    public class TimeUpReciver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            Logger.debug(TAG, "----------------------------接收到时间到了的广播-");
            // On the splash screen, a SplashRedirectTask is posted 6000 ms later on a Handler
            // bound to the receiving thread's Looper; on any other activity, the confirm dialog
            // opens at once.
            if (context instanceof SplashActivity)
            {
                Handler mHandler = new Handler();
                mHandler.postDelayed(new SplashRedirectTask(this), 6000);
            }
            else
            {
                showTimeUpDialog();
            }

        }
    }

    /**
     * 注册时间差广播
     */
    public void registerTimeUpBroadcast()
    {
        // Each call creates a fresh receiver, so calls must alternate with
        // unregisterTimeUpBroadcast. A second call in a row replaces the only reference to the
        // earlier receiver, which stays registered.
        mTimeUpReceiver = new TimeUpReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dalsaza.jalviria.timeisup");

        registerReceiver(mTimeUpReceiver, filter);

        Logger.debug(TAG, "-------------registerTimeUpBroadcast----" + mTimeUpReceiver);
    }

    /**
     * 注销时间差广播
     */
    public void unregisterTimeUpBroadcast()
    {
        Logger.debug(TAG, "--------unregisterTimeUpBroadcast-----" + mTimeUpReceiver);
        // Because of the null check and the reset to null, a second call, or a call before any
        // registration, does nothing.
        if (mTimeUpReceiver != null)
        {
            unregisterReceiver(mTimeUpReceiver);
            mTimeUpReceiver = null;
        }
    }

    /**
     * 显示时间差异常到达
     */
    public void showTimeUpDialog()
    {
        Logger.debug(TAG, "showTimeUpDialog()");
        // Skipped while the activity is finishing, when showing a new dialog window could fail.
        if (!isFinishing())
        {
            // The dialog is kept in mDialog, and the OK and cancel buttons get listeners that
            // receive this activity.
            mDialog = new AlertDialogBuilder(this, null, false);
            mDialog.setTitle(getString(R.string.flash_sales_dialog_title));
            mDialog.
                setPositiveButton(getString(R.string.flash_sales_dialog_button_ok), new OkClickListener(this)).
                setNegativeButton(getString(R.string.flash_sales_dialog_button_cancle), new CancelClickListener(this)).
            show();
        }
    }

    public interface ReloadUrlCallback
    {
        void onReload();
    }

    public void registerOnReloadURLCallBack(ReloadUrlCallback callback)
    {
        // Replaces any callback already held.
        this.reloadURLCallBack = callback;
    }

    public void unRegisterOnReloadURLCallBack(ReloadUrlCallback callback)
    {
        // Only the callback currently held, compared with equals, is cleared, so one component
        // cannot remove another's registration; passing null does nothing.
        if (callback != null && callback.equals(this.reloadURLCallBack))
        {
            this.reloadURLCallBack = null;
        }
    }
}
