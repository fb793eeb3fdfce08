/*
 * Static wrappers around the Universal Image Loader singleton. The plain display calls use its
 * default options. The placeholder variant builds per-call options that cache in memory and on
 * disk and decode as RGB_565. The singleton must already be initialized before any of these calls.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * @ClassName: ImageLoader2
 * @Description: 图片加载，封装Universal-Image-Loader（在AppApplication中初始化）
 * 
 */
public class ImageLoader2 {

	/**
	 * @return 全局的ImageLoader，例如交给PauseOnScrollListener
	 */
	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/**
	 * 按默认配置显示网络图片
	 */
	public static void displayImage(String uri, ImageView imageView) {
		getImageLoader().displayImage(uri, imageView);
	}

	/**
	 * 按默认配置显示网络图片，并回调加载过程
	 */
	public static void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
		getImageLoader().displayImage(uri, imageView, listener);
	}

	/**
	 * 显示网络图片，加载中、地址为空和加载失败时显示defaultResId
	 */
	public static void displayImage(String uri, ImageView imageView, int defaultResId) {
		// Passes a null listener, so no loading callbacks fire.
		displayImage(uri, imageView, null, defaultResId);
	}

	/**
	 * 显示网络图片，加载中、地址为空和加载失败时显示defaultResId（不大于0时不显示占位图），并回调加载过程
	 */
	public static void displayImage(String uri, ImageView imageView, ImageLoadingListener listener,
			int defaultResId) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
		// A zero or negative id leaves all three placeholders unset, so only the options above
		// apply.
		if (defaultResId > 0) {
			builder.showImageOnLoading(defaultResId)
					.showImageForEmptyUri(defaultResId)
					.showImageOnFail(defaultResId);
		}
		getImageLoader().displayImage(uri, imageView, builder.build(), listener);
	}

	/**
	 * 清空内存中缓存的图片
	 */
	public static void clearCache() {
		// Only the memory cache is cleared; files cached on disk remain.
		getImageLoader().clearMemoryCache();
	}
}
