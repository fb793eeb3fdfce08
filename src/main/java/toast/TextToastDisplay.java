/*
 * Main-thread step that shows a text toast through the single shared Toast in ToastUtil, under
 * toastLock.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

class TextToastDisplay implements Runnable {
  private final String text;
  private final int duration;
  private final Context context;
  final TextToastRequest request;

  TextToastDisplay(TextToastRequest request, String text, int duration, Context context) {
    this.request = request;
    this.text = text;
    this.duration = duration;
    this.context = context;
  }

  public void run() {
    synchronized (ToastUtil.toastLock) {
      // An existing toast is cancelled and reused with the new text and duration, so a new message
      // replaces the one on screen instead of queuing behind it.
      if (ToastUtil.currentToast != null) {
        ToastUtil.currentToast.cancel();
        ToastUtil.currentToast.setText(text);
        ToastUtil.currentToast.setDuration(duration);
      } else
        ToastUtil.currentToast = Toast.makeText(context, text, duration);

      // Every toast is centered, whether it is new or reused.
      ToastUtil.currentToast.setGravity(Gravity.CENTER, 0, 0);
      ToastUtil.currentToast.show();
    }
  }
}
