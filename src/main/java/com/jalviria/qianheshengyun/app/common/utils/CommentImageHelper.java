/*
 * Manages a fixed set of numbered comment photos on external storage, each named
 * jalviria_comment_img plus an index plus .jpg. launchCamera asks the camera app to write into the
 * lowest free slot from findFreeImagePath. findExistingImage returns the highest-numbered existing
 * photo, and deleteCommentImages removes slots 0 to 19.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class CommentImageHelper {
	public static final String FILE_PREFIX = "jalviria_comment_img";
	public static final String FILE_EXTENSION = ".jpg";
	public static final int MAX_IMAGES = 20;

	/**
	 * 找到第一张空闲图片的路径
	 * 
	 * @return 第一个空闲图片的路径， 如果所有图片都存在， 返回根目录
	 */
	public static String findFreeImagePath() {
		String baseDir = Environment.getExternalStorageDirectory() + "/"+ FILE_PREFIX;
		for (int i = 0; i < MAX_IMAGES; i++) {
			String path = baseDir + i + FILE_EXTENSION;
			// With slots 0 and 1 taken, the result ends in jalviria_comment_img2.jpg. When all 20
			// exist, the loop falls through to the unnumbered base path.
			if (!BitmapFileSaver.exists(path))
				return path;
		}
		return baseDir;
	}
	
	/**
	 * 找到最后一张存在的评论图片
	 * 
	 * @return 最后一张存在的评论图片， 如果没有图片存在， 返回空字符串
	 */
	public static String findExistingImage() {
		String baseDir = Environment.getExternalStorageDirectory() + "/" + FILE_PREFIX;
		// Scans from index MAX_IMAGES down to 0 inclusive, so the highest-numbered photo is the
		// one returned.
		for (int i = MAX_IMAGES; i >= 0; i--) {
			String path = baseDir + i + FILE_EXTENSION;
			if (BitmapFileSaver.exists(path))
				return path;
		}
		return "";
	}
	

	/**
	 * 删除所有的评论图片
	 */
	public static void deleteCommentImages() {
		String baseDir = Environment.getExternalStorageDirectory() + "/" + FILE_PREFIX;
		for (int i = 0; i < MAX_IMAGES; i++) {
			String fileName = baseDir + i + FILE_EXTENSION;
			BitmapFileSaver.deleteFiles(fileName);
		}
	}

	/**
	 * 启动照相机， 照片保存到第一个空闲的评论图片文件中
	 * 
	 * @see #findFreeImagePath()
	 */
	public static void launchCamera(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(new File(findFreeImagePath()));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// 205 is the request code that the calling Activity's onActivityResult receives with the
		// result.
		activity.startActivityForResult(intent, 205);
	}



}
