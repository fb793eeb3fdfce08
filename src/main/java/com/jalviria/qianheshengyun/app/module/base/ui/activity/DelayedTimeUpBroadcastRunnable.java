/*
 * Re-sends the time-up broadcast through the receiver's enclosing activity; TimeUpReciver posts it
 * with a 6000 ms delay while the splash screen is showing.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.content.Intent;

class DelayedTimeUpBroadcastRunnable implements Runnable {
    DelayedTimeUpBroadcastRunnable(BaseActivity.TimeUpReciver reciver) {
        this.receiver = reciver;
    }

    final BaseActivity.TimeUpReciver receiver;

    @Override
    public void run() {
        Intent intentTimeUp = new Intent();
        // Must equal the action in registerTimeUpBroadcast's filter.
        intentTimeUp.setAction("com.dalsaza.jalviria.timeisup");
        receiver.getOuterActivity().sendBroadcast(intentTimeUp);
    }
}
