package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the main thread and reuses one shared Toast, so a new message replaces the one
 * on screen instead of queuing behind it.
 */
public class ToastUtil {
	/**
	 * Bound to the main looper, so callers may request toasts from any thread.
	 */
	static Handler mainHandler = new Handler(Looper.getMainLooper());
	static Toast currentToast = null;
	static Object toastLock = new Object();

	/**
	 * @param context
	 * @param txt
	 * @description Show Toast with short duration.
	 */
	public static void showText(Context context, String txt)
	{
		showTextWithDuration(context, txt, Toast.LENGTH_SHORT);
	}

	/**
	 * @param context
	 * @param txt
	 * @description Show Toast with longer duration.
	 */
	public static void showLongText(Context context, String txt)
	{
		showTextWithDuration(context, txt, Toast.LENGTH_LONG);
	}

	/**
	 * @param context
	 * @param resId
	 * @description Show Toast with short duration.
	 */
	public static void showResource(Context context, int resId)
	{
		showResourceWithDuration(context, resId, Toast.LENGTH_SHORT);
	}

	/**
	 * @param context
	 * @param resId
	 * @description Show Toast with longer duration.
	 */
	public static void showLongResource(Context context, int resId)
	{
		showResourceWithDuration(context, resId, Toast.LENGTH_LONG);
	}

	/**
	 * Same as showText.
	 */
	public static void show(Context context, String txt)
	{
		showText(context, txt);
	}

	/**
	 * Same as showResource.
	 */
	public static void show(Context context, int resId)
	{
		showResource(context, resId);
	}

	/**
	 * Same as showText.
	 */
	public static void showToast(Context context, String txt)
	{
		showText(context, txt);
	}

	/**
	 * Same as showResource.
	 */
	public static void showToast(Context context, int resId)
	{
		showResource(context, resId);
	}

	/**
	 * Same as showResource.
	 */
	public static void showRes(Context context, int resId)
	{
		showResource(context, resId);
	}

	public static void showResourceWithDuration(Context context, int resId, int duration)
	{
		// This thread only posts to mainHandler. The Toast itself is always built and shown on the
		// main thread.
		new Thread(new ToastRequest(resId, duration, context)).start();
	}

	public static void showTextWithDuration(Context context, String txt, int duration)
	{
		new Thread(new TextToastRequest(txt, duration, context)).start();
	}

	/**
	 * Hides the last toast shown. It does nothing until a display task has created the shared
	 * toast.
	 */
	public static void cancel()
	{
		if (currentToast != null)
			currentToast.cancel();
	}
}
