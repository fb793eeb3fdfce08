/*
 * Main-thread handler owned by OvalView: a message with what equal to 1 redraws the refreshing
 * circle at the current ovalHeight, and any other code is ignored.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class OvalViewHandler extends Handler {
    final OvalView ovalView;

    OvalViewHandler(OvalView ovalView, Looper looper) {
        super(looper);
        this.ovalView = ovalView;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                // Reapplying the same height triggers a relayout and redraw, which picks up the
                // toggled useOtherBitmap.
                this.ovalView.setRefreshingHeight(this.ovalView.ovalHeight);
                break;
            default:
                break;
        }
    }
}
