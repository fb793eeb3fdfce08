/*
 * Drives a round progress bar's spinning loop: each message redraws the bar and, while it is
 * loading, advances it and queues the next message.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.os.Handler;
import android.os.Message;

/**
 * 加载时循环旋转进度。
 */
class RoundProgressHandler extends Handler {

    final RoundProgressBar roundProgressBar;

    RoundProgressHandler(RoundProgressBar bar) {
        this.roundProgressBar = bar;
    }

    public void handleMessage(Message msg) {
        this.roundProgressBar.invalidate();

        // After isLoading turns false no message is queued, so the loop stops after one last
        // redraw.
        if (this.roundProgressBar.isLoading) {
            this.roundProgressBar.progress += 10;
            // The progress steps by 10 and wraps: 350 becomes 360 and is kept, then 370 is over
            // 360 and becomes 0.
            if (this.roundProgressBar.progress > 360) {
                this.roundProgressBar.progress = 0;
            }
            // A delay of 0 queues the next step straight after pending messages, so the speed
            // depends on how busy the thread is.
            this.roundProgressBar.handler.sendEmptyMessageDelayed(0, 0);
        }
    }
}
