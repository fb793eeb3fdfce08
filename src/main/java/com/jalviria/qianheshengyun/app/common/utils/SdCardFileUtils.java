/*
 * Saves and reads text files in the external storage directory storageDir. saveToSdCard writes
 * only when storage is mounted: it clears the directory through FileUtil, recreates it, writes the
 * file and reports the result with a toast. readFromSdCard reads a named file back as UTF-8 text.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.constants2.PathConfig;
import toast.ToastUtil;

/**
 * Sd卡读写工具类
 * 
 */
public class SdCardFileUtils {

	/**
	 * Built once when the class loads, by plain string joining, so PathConfig.jsonPath has to start
	 * with a separator.
	 */
	public static File storageDir = new File(Environment.getExternalStorageDirectory() + PathConfig.jsonPath);

	/**
	 * 保存数据到SDCARD当中
	 * 
	 * @param fileName
	 *            文件名称
	 * @param data
	 *            需要报存的数据
	 */
	public static void saveToSdCard(Activity activity,String fileName, String data) {
		// 如果SD卡存在并且可已写的话，进行文件读写操作。
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				FileUtil.clearDirectory(storageDir);
				// mkdirs recreates the directory, and any missing parents, before the file is
				// opened.
				storageDir.mkdirs();
				File myFile = new File(storageDir, fileName);
				OutputStream outputStream = new FileOutputStream(myFile);
				// getBytes uses the platform default charset, which on Android is UTF-8, matching
				// the decoding in readFromSdCard.
				outputStream.write(data.getBytes());// 写数据
				outputStream.close();// 关闭流
				ToastUtil.show(activity, "保存成功");
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(activity, "保存失败");
			}
		} else {

			ToastUtil.show(activity, "SDCard不存在或者为写保护状态");
		}
	}

	/**
	 * 读取SdCard中的文件
	 */
	public static String readFromSdCard(String fileName) {

		String str = "";
		InputStream instream;
		try {
			File file = new File(storageDir + "/" + fileName);
			instream = new FileInputStream(file);
			// available() sizes the buffer to the file's remaining bytes. Any failure, such as a
			// missing file, leaves the result as the empty string.
			byte[] b = new byte[instream.available()];
			instream.read(b);

			str = new String(b, "utf-8");
			instream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;

	}
}
