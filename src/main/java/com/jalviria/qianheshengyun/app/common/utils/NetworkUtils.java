/*
 * Reports whether the device has a connected active network, using the connectivity system
 * service.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @ClassName: NetworkUtils
 * @Description: 网络状态工具
 * 
 */
public class NetworkUtils {

	/**
	 * 当前是否有可用的网络连接
	 * 
	 * @param context
	 * @return 有已连接的网络时返回true
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service is treated as offline.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline. A network that is still
		// connecting also returns false.
		return info != null && info.isConnected();
	}
}
