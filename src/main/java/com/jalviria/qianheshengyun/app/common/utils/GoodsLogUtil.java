/*
 * Overwrites goods.txt in the jalviria folder on external storage with a given string, or with an
 * empty string to clear it; both steps are skipped when storage is not mounted.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.os.Environment;

import app.utils.StorageUtil;

public class GoodsLogUtil {
	
	public static void log(String duration) {
		if (StorageUtil.isSdcardMounted()) {
			FileUtil.writeTextFile(duration, Environment.getExternalStorageDirectory() + "/jalviria/goods.txt");
		}
	}
	
	public static void clear() {
		if (StorageUtil.isSdcardMounted()) {
			FileUtil.writeTextFile("", Environment.getExternalStorageDirectory() + "/jalviria/goods.txt");
		}
	}
}
