/*
 * Runs on the short-lived thread ToastUtil starts and only posts a TextToastDisplay to the
 * main-thread handler, where the toast is shown.
 */
package toast;

import android.content.Context;

class TextToastRequest implements Runnable {
  private final String text;
  private final int duration;
  private final Context context;

  TextToastRequest(String text, int duration, Context context) {
    this.text = text;
    this.duration = duration;
    this.context = context;
  }

  public void run() {
    ToastUtil.mainHandler.post(new TextToastDisplay(this, text, duration, context));
  }
}
