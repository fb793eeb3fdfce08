package app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

/**
 * 应用进程与目录名
 */
public class AppPathUtils {

    /**
     * 当前进程名，e.g. "com.jalviria.qianheshengyun.app" for the main process; null if the
     * system does not list this process.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * 应用版本目录名：the version name, or the version code when there is none. Hot-fix patches
     * are kept per version, so a new version never loads an old patch.
     */
    public static String getAppDirName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return TextUtils.isEmpty(info.versionName) ? String.valueOf(info.versionCode) : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 热修复补丁目录名，the same folder the patches are downloaded to.
     */
    public static String getHotFixDirName(Context context) {
        return getAppDirName(context);
    }
}
