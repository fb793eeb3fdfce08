/*
 * Drives the seckill button's countdown by posting itself again every 100 ms and refreshing the
 * button from its stored state.
 */
package com.jalviria.qianheshengyun.app.common.view;

/**
 * 每 100 毫秒刷新一次秒杀按钮。
 */
class SeckillTickRunnable implements Runnable {

    final SeckillButton seckillButton;

    SeckillTickRunnable(SeckillButton button) {
        this.seckillButton = button;
    }

    public void run() {
        // The next run is queued before the update, which keeps the 100 ms cadence even if the
        // update takes time.
        this.seckillButton.postDelayed(this.seckillButton.tickRunnable, 100L);
        // Each run passes the same stored remainTime, endText and state to both updateState and
        // startCountdown.
        this.seckillButton.updateState(this.seckillButton.remainTime, this.seckillButton.endText, this.seckillButton.state);
        this.seckillButton.startCountdown(this.seckillButton.remainTime, this.seckillButton.endText, this.seckillButton.state);
    }
}
