/*
 * Static image helpers. loadImage fetches a URL on a fresh thread and posts the decoded bitmap to
 * the handler's thread. The EXIF, rotate and sizing helpers prepare local pictures for display.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片的异步加载、旋转和按屏幕宽度设置显示大小
 */
public class AsyncImageLoader {

	/**
	 * 在后台线程下载图片，下载完成后通过handler在其所在线程设置到view上。下载失败时view不变。
	 */
	public static void loadImage(final ImageView view, final String url, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// null covers both a network error and data BitmapFactory cannot decode; either
				// way the view keeps its current image.
				final Bitmap bitmap = downloadBitmap(url);
				if (bitmap != null) {
					// setImageBitmap runs on the handler's thread, which must be the view's UI
					// thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				}
			}
		}).start();
	}

	private static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			in = conn.getInputStream();
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 读取图片文件EXIF中记录的旋转角度：0、90、180或270
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees; flips, transposes and a missing tag
			// give 0, as does an unreadable file.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将图片顺时针旋转degree度，返回新的图片
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtering smooths the result; for 90 or 270 the new bitmap's width and height are
		// swapped.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 按图片的宽高比设置view的大小：宽度为屏幕宽度，高度按比例计算
	 */
	public static void setViewSize(ImageView view, int width, int height) {
		Context context = view.getContext();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The long product avoids int overflow before dividing; e.g. screen 1080 with an 800x600
		// image gives 1080*600/800 = 810. width must not be 0.
		int viewHeight = (int) ((long) screenWidth * height / width);
		view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, viewHeight));
	}
}
