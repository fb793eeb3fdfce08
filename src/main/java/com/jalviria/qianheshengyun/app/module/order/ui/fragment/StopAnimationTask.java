/*
 * Sends the stop signal to messageHandler's thread. The message is kept on the fragment's message
 * field and then sent, so the animation is stopped where the handler runs.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

/**
 * Runs after one cycle of the loading animation and sends message 1 through messageHandler.
 */
class StopAnimationTask implements Runnable {

    final OrderDailogFragment fragment;

    StopAnimationTask(OrderDailogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.message = fragment.messageHandler.obtainMessage(1);
        fragment.messageHandler.sendMessage(fragment.message);
    }
}
