/*
 * Static helpers that report device, app and runtime facts: identifiers, screen and bar sizes, app
 * version and channel, IP address, manifest metadata, and which activities or processes are
 * running. Most methods query a system service or a Build field on each call, and several delegate
 * to DeviceInfo, NetworkTypes or ChannelUtils. Only the screen width and height are cached. Many
 * failures are caught and turned into an empty string, 0, false or null instead of being thrown.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import app.support.DeviceInfo;
import app.support.NetworkTypes;

/**
 * @ClassName: DeviceUtils
 * @Description: 设备信息工具
 * 
 */

public class DeviceUtils {

    /**
     * Zero means not yet measured. Once set, each value is kept for the life of the process, so a
     * later rotation or display change is not reflected.
     */
    private static int cachedWidth;
    private static int cachedHeight;

    /**
	 * @param context
     * @return JSONObject String 格式的设备信息。格式如下
	 *         {"mac":"","device_id":""}，出错时返回null
	 * 
	 */
	public static String getDeviceInfo(Context context)  {
		JSONObject deviceInfo = null;

		String deviceId = "";
		String macAddress = "";

		try {
			deviceInfo = new JSONObject();

			TelephonyManager tManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			deviceId = tManager.getDeviceId();
			WifiManager mWifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

            WifiInfo wIfo = mWifiManager.getConnectionInfo();
            macAddress = wIfo.getMacAddress();
            deviceInfo.put("mac", macAddress);

			// device_id falls back from the telephony device ID to the Wi-Fi MAC address, then to
			// Settings.Secure.ANDROID_ID; the mac key is written before this choice is made.
			if (!TextUtils.isEmpty(deviceId)) {

				deviceInfo.put("device_id", deviceId);

			} else if (!TextUtils.isEmpty(macAddress)) {

				deviceInfo.put("device_id", macAddress);

			} else {

				String androidID = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);

				deviceInfo.put("device_id", androidID);
			}
		
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception makes the whole result null rather than a partial JSON string.
            deviceInfo = null;
        }

        return deviceInfo != null ? deviceInfo.toString() : null;
	}

    /**
     * 获得当前窗口的宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context){
        if(cachedWidth > 0){
            return cachedWidth;
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        cachedWidth = dm.widthPixels;

        return cachedWidth;
    }

    /**
     * 获得当前窗口的高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        if(cachedHeight > 0){
            return cachedHeight;
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        cachedHeight = dm.heightPixels;

        return cachedHeight;
    }

    /**
     * 获得设备状态栏高
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context){
        int result = 0;
        try {
            // Reads the status_bar_height resource id by reflection on the platform's internal
            // R$dimen class, then resolves it through this context's resources; any failure along
            // the way yields 0.
            Class<?>  clazz= Class.forName("com.android.internal.R$dimen");
            Object object=clazz.newInstance();
            int x= Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获得设备底部虚拟按钮栏高度
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context){
        int result = 0;
        try {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no such resource exists, and resolving id 0 throws,
            // which the catch turns into a height of 0.
            int resourceId=resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            int height = resources.getDimensionPixelSize(resourceId);
            result = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @return 应用的版本名，如"3.2.1"，取不到时为空串
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = DeviceInfo.getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    /**
     * @return 手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * @return 操作系统
     */
    public static String getOs() {
        return "android";
    }

    /**
     * @return 系统版本，如"4.4.2"
     */
    public static String getOsInfo() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return 产品名（Build.PRODUCT）
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * @return 设备序列号（Build.SERIAL）
     */
    public static String getDeviceId() {
        // Returns the hardware serial from Build.SERIAL; the telephony device ID is read by
        // getImei instead.
        return Build.SERIAL;
    }

    /**
     * @return 应用的来源，即安装包的渠道号
     */
    public static String getFrom(Context context) {
        return ChannelUtils.getChannel(context);
    }

    /**
     * @return 网络类型
     */
    public static String getNetType(Context context) {
        return NetworkTypes.getNetworkType(context);
    }

    /**
     * @return 设备唯一标识
     */
    public static String getUniqid(Context context) {
        return DeviceInfo.getDeviceUuid(context);
    }

    /**
     * @return 硬件（wlan0）地址
     */
    public static String getMac(Context context) {
        return DeviceInfo.getMacAddress();
    }

    /**
     * @return 运营商代码
     */
    public static String getOp(Context context) {
        return DeviceInfo.getSimOperator(context);
    }

    /**
     * @return 屏幕分辨率，格式"高*宽"
     */
    public static String getScreen(Context context) {
        return DeviceInfo.getScreenSize(context);
    }

    /**
     * @return 手机的IMEI，取不到时为null
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * @return 本机第一个非回环的IPv4地址，没有时为空串
     */
    public static String getIpAddress() {
        try {
            // Walks interfaces and their addresses in the order the system lists them and returns
            // the first IPv4 address that is not loopback. IPv6 addresses are skipped, and an
            // exception or no match gives an empty string.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @return AndroidManifest中application下meta-data的值，没有时为空串
     */
    public static String getMetaValue(String key, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                // String.valueOf turns non-string metadata, such as an integer, into text. A key
                // that is absent or holds null gives an empty string.
                return String.valueOf(metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @return 是否为带SmartBar的魅族设备
     */
    public static boolean hasSmartBar() {
        try {
            // Meizu builds add this method to Build.
            return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return 栈顶Activity是否为className
     */
    public static boolean isActivityOnTop(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is inspected, and its top activity's class name must
        // match exactly.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && className.equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * @return 栈顶Activity是否属于packageName
     */
    public static boolean isTopPackage(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && packageName.equals(tasks.get(0).topActivity.getPackageName());
    }

    /**
     * @return 本应用是否有任务栈在运行
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 tasks and matches on each task's base activity package, so a task
        // started by this app counts even when another app's activity is on top.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (context.getPackageName().equals(task.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return 本应用的进程是否在运行
     */
    public static boolean isProcessRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only a process whose name equals the package name counts; processes given a
                // different name, such as one with a colon suffix, do not.
                if (context.getPackageName().equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return 进程packageName是否在运行但不在前台
     */
    public static boolean isInBackground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)) {
                    // Stops at the first process with that name and returns true unless its
                    // importance is exactly IMPORTANCE_FOREGROUND; a package with no running
                    // process gives false.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * @return 屏幕的显示参数
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Reads the resources' metrics on every call and does not touch the cached width or
        // height.
        return context.getResources().getDisplayMetrics();
    }
}
