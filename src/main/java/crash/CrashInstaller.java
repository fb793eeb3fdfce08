/*
 * Static entry point that installs the single CrashHandler with the given context.
 */
package crash;

import android.content.Context;

public class CrashInstaller {

	private CrashInstaller(Context ctx) {
		
	}

	/**
	 * 注册异常捕获类，初始化之后
	 * 会<em>监控</em>相关app的异常信息
	 */
	public static void init(Context app) {
		CrashHandler handler = CrashHandler.getInstance();
		handler.install(app);
	}

}
