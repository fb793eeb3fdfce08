/*
 * Process-wide uncaught exception handler kept as one instance. install stores the application
 * context, which CrashReportThread also reads, and registers this handler. On a non-null throwable
 * it starts a CrashReportThread to write and open the log, shows a toast from a separate Looper
 * thread, waits three seconds, then kills the process.
 */
package crash;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	Context appContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}


	public void install(Context ctx) {
		appContext = ctx.getApplicationContext();
		// The earlier handler is saved before being replaced, so that a null throwable can still
		// be passed on to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}



	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && mDefaultHandler != null) {

			mDefaultHandler.uncaughtException(thread, ex);
		} else {

			// Shows the notice on its own Looper thread so it works from any crashing thread.
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(appContext, "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
					Looper.loop();
				}
			}.start();
			try {
				// The pause gives the toast and report threads time to run before the process is
				// killed; an interruption just ends the wait early.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		new CrashReportThread(this,ex).start();
		return true;
	}

	/**
	 * 当程序发生crash时的接口回调
	 */
	public interface CrashCallback {
		/**
		 * @param ctx Context
		 * @param e   Throwable
		 * @param message 具体错误信息
		 */
		void report(Context ctx, Throwable e, String message);
	}
}
