/*
 * Blocks its thread for DEFAULT_MAX_HOLD_TIME. If networkSlow is then still true
 * (SettingConfigCallback clears it on success), it posts message 2 after a second such delay. An
 * interrupt only ends the wait early.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

class NetworkSlowCheckTask implements Runnable{
    final SplashActivity activity;
    NetworkSlowCheckTask(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.DEFAULT_MAX_HOLD_TIME);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (activity.networkSlow ) {
            activity.handler.sendEmptyMessageDelayed(2, activity.DEFAULT_MAX_HOLD_TIME);
        }
    }
}
