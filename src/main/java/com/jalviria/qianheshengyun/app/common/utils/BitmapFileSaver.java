/*
 * Static file helpers for saving a bitmap as JPEG and checking or deleting a path; failures are
 * printed, not thrown.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件的保存、判断和删除
 */
public class BitmapFileSaver {

	/**
	 * 以JPEG格式保存图片，覆盖已有文件
	 */
	public static void saveBitmap(String path, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(path));
			// Quality 100 keeps the most detail; JPEG drops any alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean exists(String path) {
		return new File(path).exists();
	}

	public static void deleteFiles(String path) {
		// File.delete removes one file or an empty directory, and its result is ignored.
		new File(path).delete();
	}
}
