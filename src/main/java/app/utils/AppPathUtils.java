/*
 * Derives directory names from the app's version name and finds the current process's name.
 */
package app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * 应用的目录名和进程名
 */
public class AppPathUtils {

	/**
	 * 按当前版本区分的目录名（版本名），取不到时为"unknown"
	 */
	public static String getAppDirName(Context context) {
		try {
			// versionName is null when the manifest sets none, so the result can be null;
			// "unknown" comes only when the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "unknown";
		}
	}

	/**
	 * 当前进程的进程名，找不到时返回null
	 */
	public static String getProcessName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am.getRunningAppProcesses() != null) {
			// The process is matched by pid against the running processes; a null list or no match
			// gives null.
			int pid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/**
	 * 热修复补丁目录名，与补丁下载到的目录相同
	 */
	public static String getHotFixDirName(Context context) {
		// Same as the app directory name, so the patch directory changes with each version name.
		return getAppDirName(context);
	}
}
