/*
 * Checks whether external storage is mounted for writing, and writes text files through FileUtil,
 * returning its result.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.os.Environment;

/**
 * 在外部存储上记录正在浏览的商品编号
 */
public class LocalGoodsCache {

	/**
	 * 外部存储是否已挂载且可写
	 */
	public static boolean isExternalStorageWritable() {
		// MEDIA_MOUNTED means mounted read-write; a read-only mount reports a different state and
		// gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 把文本写入path，覆盖原有内容
	 */
	public static boolean writeText(String text, String path) {
		return FileUtil.writeTextFile(text, path);
	}
}
