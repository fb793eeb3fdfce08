/*
 * Main-thread Handler that SplashActivity posts to. The what codes 1 and 2 mirror SHOW_AD_VIEW and
 * LOAD_MAIN_UI: they show the stored ad or open the main screen.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 显示广告
                activity.showAd(activity.splashADPageEntity);
                break;
            case 2: // 进入主界面
                // needUpdate works as a once-only latch. The first LOAD_MAIN_UI sets it and
                // launches, and later ones are ignored. If it is already true, for example after
                // setIsNeedUpdate(true), nothing launches.
                if (!activity.needUpdate) {
                    activity.needUpdate = true;
                    activity.loadMainUI();
                }
                break;
            default:
                break;
        }
    }
}
