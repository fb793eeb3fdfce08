/*
 * Moves each countdown tick onto the handler's thread by calling the view's tick method for every
 * message, whatever its code.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时刷新。
 */
class RushBuyTickHandler extends Handler {

    final RushBuyCountDownTimerView rushBuyTimerView;

    RushBuyTickHandler(RushBuyCountDownTimerView view) {
        this.rushBuyTimerView = view;
    }

    public void handleMessage(Message msg) {
        this.rushBuyTimerView.tick();
    }
}
