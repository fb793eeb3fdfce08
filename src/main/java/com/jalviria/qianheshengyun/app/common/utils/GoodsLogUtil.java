package com.jalviria.qianheshengyun.app.common.utils;

import android.os.Environment;

import storage.StorageUtil;

public class GoodsLogUtil {
	
	public static void log(String duration) {
		if (StorageUtil.isAvailable()) {
			StorageUtil.appendText(duration, Environment.getExternalStorageDirectory() + "/jalviria/goods.txt");
		}
	}
	
	public static void clear() {
		if (StorageUtil.isAvailable()) {
			StorageUtil.appendText("", Environment.getExternalStorageDirectory() + "/jalviria/goods.txt");
		}
	}
}
