package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONObject;

/**
 * @ClassName: DeviceUtils
 * @Description: 设备信息工具
 * 
 */

public class DeviceUtils {

    /**
     * Cached after the first non-zero read and never refreshed. Width and height are cached
     * separately, so they may come from different moments.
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
		// Any exception while gathering yields null instead of partial JSON.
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
            // With org.json, putting a null value removes the key, so "mac" can be absent.
            deviceInfo.put("mac", macAddress);

			// device_id falls back from the telephony device ID to the Wi-Fi MAC, then to
			// ANDROID_ID.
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
            // Reads the status bar dimen ID by reflection on the internal R class. Returns 0 if
            // any step fails.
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
            // getIdentifier returns 0 when the resource is missing, and looking up ID 0 throws,
            // which is caught, so the result is 0.
            int resourceId=resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            int height = resources.getDimensionPixelSize(resourceId);
            result = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
