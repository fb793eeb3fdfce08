/*
 * Is the timer task behind the rush-buy countdown; on each timer run it sends message 0 to the
 * view's handler, so tick runs on that handler's thread and not on the timer's.
 */
package com.jalviria.qianheshengyun.app.common.view;

import java.util.TimerTask;

/**
 * 定时驱动。
 */
class RushBuyTimerTask extends TimerTask {

    final RushBuyCountDownTimerView rushBuyTimerView;

    RushBuyTimerTask(RushBuyCountDownTimerView view) {
        this.rushBuyTimerView = view;
    }

    public void run() {
        this.rushBuyTimerView.handler.sendEmptyMessage(0);
    }
}
