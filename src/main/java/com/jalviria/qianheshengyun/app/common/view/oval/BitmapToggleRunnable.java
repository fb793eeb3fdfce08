/*
 * Blocking loop that swaps the two refresh bitmaps every 200 ms while the OvalView's
 * isDrawingBitmap flag is set. After each swap it sends message 1 to the view's handler, so the
 * redraw happens on the main thread. Because it sleeps, it has to run off the UI thread.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

import app.utils.Logger;

class BitmapToggleRunnable implements Runnable {
    final BounceAnimationListener animationListener;

    BitmapToggleRunnable(BounceAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void run() {
        while(this.animationListener.ovalView.isDrawingBitmap) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps running while the flag holds.
                e.printStackTrace();
            }

            this.animationListener.ovalView.useOtherBitmap = !this.animationListener.ovalView.useOtherBitmap;
            Logger.logInfo("txccc", "drawBitmapother=" + this.animationListener.ovalView.useOtherBitmap);
            this.animationListener.ovalView.handler.sendEmptyMessage(1);
        }

    }
}
