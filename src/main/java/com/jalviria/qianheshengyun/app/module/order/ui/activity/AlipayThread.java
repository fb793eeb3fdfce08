/*
 * Background thread that runs the Alipay SDK payment with the sign string stored on the activity.
 * It parses the reply and sends the result code to the activity's handler as the message what.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.alipay.sdk.app.PayTask;
import com.jalviria.qianheshengyun.app.common.utils.PayResultParser;

class AlipayThread extends Thread {

    private final PayResultHandler handler;

    AlipayThread(PayResultHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            PayTask alipay = new PayTask(handler.activity);
            // PayTask.pay blocks until the payment flow ends, which is why it runs on this thread
            // and not the main thread.
            String payInfo = alipay.pay(handler.activity.aliSign);
            PayResultParser syncResult = new PayResultParser(payInfo);
            handler.activity.result = syncResult.getResultCode();
            // A non-numeric result code makes parseInt throw; the catch below swallows it, so no
            // message is sent.
            handler.activity.handler.sendEmptyMessage(Integer.parseInt(handler.activity.result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
