/*
 * Activity base that implements the JavaScript bridge and HTTP listener interfaces with empty or
 * null-returning defaults, so subclasses override only the callbacks they need; it also checks
 * whether a named alarm-clock service is running.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import com.jalviria.qianheshengyun.app.entity.BaseJavaScriptinterface;

import http.HttpContext;
import http.HttpRequestListener;

import java.util.List;

public class BaseFragmentActivity extends FragmentActivity implements BaseJavaScriptinterface, HttpRequestListener {

    @Override
    public void intentToInstroduce(int channelId) {

    }

    /**
     * Scans at most 30 running services, the limit passed to getRunningServices, and returns true
     * on the first whose class name equals the given string; a matching service beyond those 30
     * reads as not running.
     */
    public boolean isAlarmClockServiceWorked() {
        boolean isWorked = false;
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals("com.jiayou.qianheshengyun.app.service.AlarmClockService")) {
                isWorked = true;
                break;
            }
        }
        return isWorked;
    }

    @JavascriptInterface
    @Override
    public String getOpenedAlarmList() {
        // The default bridge answer is null.
        return null;
    }

    @JavascriptInterface
    @Override
    public void shareOnAndroid(String title, String content, String url, String background_img, String shouldDots) {

    }

    @JavascriptInterface
    @Override
    public void isNeedPullRefresh(String pullable) {

    }

    @Override
    public void onHttpRequestBegin(String tag) {

    }

    @Override
    public void onHttpRequestSuccess(String tag, HttpContext context) {

    }

    @Override
    public void onHttpRequestFailed(String tag, HttpContext context) {

    }

    @Override
    public void onHttpRequestComplete(boolean success, String tag, HttpContext context) {

    }

    @Override
    public void onHttpRequestCancel(String tag, HttpContext context) {

    }

    @JavascriptInterface
    @Override
    public void notifyOnAndroid(String message) {

    }

}
