/*
 * Runs on the thread ToastUtil starts for a resource toast and posts a ToastDisplay to the
 * main-thread handler for the actual display.
 */
package toast;

import android.content.Context;

class ToastRequest implements Runnable {
  private final int resId;
  private final int duration;
  private final Context context;

  ToastRequest(int resId, int duration, Context context) {
    this.resId = resId;
    this.duration = duration;
    this.context = context;
  }

  public void run() {
    ToastUtil.mainHandler.post(new ToastDisplay(this, resId, duration, context));
  }
}
