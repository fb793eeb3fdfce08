/*
 * Same flow as TextToastDisplay but for a string resource id: it shows that id's text in the
 * single shared Toast on the main thread, guarded by toastLock.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

class ToastDisplay implements Runnable {
  private final int resId;
  private final int duration;
  private final Context context;
  final ToastRequest request;

  ToastDisplay(ToastRequest request, int resId, int duration, Context context) {
    this.request = request;
    this.resId = resId;
    this.duration = duration;
    this.context = context;
  }

  public void run() {
    synchronized (ToastUtil.toastLock) {
      // Reusing the existing toast, cancelled first, keeps a single toast visible; the new
      // resource text and duration replace the old ones.
      if (ToastUtil.currentToast != null) {
        ToastUtil.currentToast.cancel();
        ToastUtil.currentToast.setText(resId);
        ToastUtil.currentToast.setDuration(duration);
      } else
        ToastUtil.currentToast = Toast.makeText(context, resId, duration);

      ToastUtil.currentToast.setGravity(Gravity.CENTER, 0, 0);
      ToastUtil.currentToast.show();
    }
  }
}
