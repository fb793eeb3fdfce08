/*
 * Provides file helpers built on two byte-level primitives: saveBytes writes a whole array and
 * readFileBytes reads a whole file. writeTextFile and readFile wrap these with UTF-8 text by
 * splitting a path into directory and name. The flash-sale helpers use that text layer on one
 * fixed external-storage file. deleteFile and clearDirectory call each other to remove a directory
 * tree depth first.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FileUtil {
	public static boolean isNullOrEmpty(String str) {
		// The literal text "null" also counts as empty, so a value that went through
		// String.valueOf(null) is treated as missing.
		return str == null || "".equals(str) || "null".equals(str);
	}
	
	public static void showToast(Context context, String str) {

		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * path and name are joined with no separator, so path must end with one. Any exception gives
	 * false, while a failing close is only logged and the method still returns true.
	 */
	public static boolean saveBytes(byte[] source, String path, String name) {

		FileOutputStream fOut = null;
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				// The result of mkdirs is not checked; a directory that cannot be created shows up
				// as an exception from the stream and a false return.
				dir.mkdirs();
			}
			File file = new File(path + name);

			// Deleting the existing file first means the new bytes fully replace the old content.
			if (file.exists())
				file.delete();
			fOut = new FileOutputStream(file);
			fOut.write(source);
			fOut.flush();

		} catch (Exception e) {
			return false;
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}
	
	public static void deleteQrCodeFolder() {
		File f = new File("/mnt/sdcard/HuiJiaYouPIC/myqrcode/");
		if (f.exists())
			deleteFile(f);
	}

	/**
	 * Reads the file into memory in 8192-byte chunks and returns null if it cannot be opened or
	 * read.
	 */
	public static byte[] readFileBytes(String path, String name) {
		FileInputStream in = null;
		ByteArrayOutputStream out = null;
		byte[] source = null;
		try {

			in = new FileInputStream(path + name);
			byte[] tempbytes = new byte[8192];
			int byteread = 0;
			out = new ByteArrayOutputStream();
			while ((byteread = in.read(tempbytes)) != -1) {
				out.write(tempbytes, 0, byteread);
			}

			source = out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return source;
	}
	

	/**
	 * 删除文件；目录连同其中的内容一起删除
	 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists())
			return;
		if (file.isDirectory())
			clearDirectory(file);
		// Runs after the contents are cleared, because a non-empty directory cannot be deleted.
		file.delete();
	}

	/**
	 * 删除目录中的全部内容，目录本身保留
	 */
	public static void clearDirectory(File dir) {
		// listFiles returns null for a non-directory or on an I/O error, and then the method does
		// nothing.
		File[] children = dir != null ? dir.listFiles() : null;
		if (children == null)
			return;
		for (File child : children)
			deleteFile(child);
	}
	/**
	 * 闪购页地址的保存文件
	 */
	public static String flashSaleFilePath() {
		return Environment.getExternalStorageDirectory() + "/jalviria/flashsale.txt";
	}

	/**
	 * 读取保存的闪购页地址，没有保存过时返回null
	 */
	public static String readFlashSaleFile() {
		return readFile(flashSaleFilePath());
	}

	/**
	 * 以UTF-8写入文本，覆盖原有内容
	 */
	public static boolean writeTextFile(String text, String path) {
		File file = new File(path);
		try {
			// The parent plus a slash rebuilds the directory prefix that saveBytes expects, so
			// "/a/b.txt" becomes "/a/" and "b.txt".
			return saveBytes(text.getBytes("UTF-8"), file.getParent() + "/", file.getName());
		} catch (UnsupportedEncodingException e) {
			return false;
		}
	}

	/**
	 * 以UTF-8读取文本，文件不存在或读取失败时返回null
	 */
	public static String readFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		byte[] bytes = readFileBytes(file.getParent() + "/", file.getName());
		if (bytes == null) {
			return null;
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

}
