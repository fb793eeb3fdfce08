/*
 * Reads the installed apps and their launcher activities from PackageManager.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dalsaza.libs.core.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用信息
 */
public class AppInfoUtil {

	/**
	 * 获取本机已安装的应用列表
	 */
	public static List<AppInfo> getInstalledApps(Context context) {
		PackageManager pm = context.getPackageManager();
		List<AppInfo> apps = new ArrayList<AppInfo>();
		// Flags 0 asks for basic package info only; each package becomes one AppInfo, in the order
		// PackageManager returns them.
		for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
			AppInfo info = new AppInfo();
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			info.setPackageName(packageInfo.packageName);
			if (appInfo != null) {
				info.setAppName(String.valueOf(appInfo.loadLabel(pm)));
				// FLAG_SYSTEM is one bit of flags, so the mask tests it whatever other bits are
				// set.
				info.setSystemApp((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
			} else {
				// With no ApplicationInfo, the package name is used as the label and setSystemApp
				// isn't called.
				info.setAppName(packageInfo.packageName);
			}
			apps.add(info);
		}
		return apps;
	}

	/**
	 * 获取应用的启动Activity类名，找不到时返回null
	 */
	public static String getLauncherActivity(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(packageName);
		List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
		if (infos == null || infos.isEmpty()) {
			return null;
		}
		// When a package has several launcher activities, only the first one returned is given.
		return infos.get(0).activityInfo.name;
	}
}
