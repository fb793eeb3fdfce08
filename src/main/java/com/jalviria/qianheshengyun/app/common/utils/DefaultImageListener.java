/*
 * Fades an image in the first time its address finishes loading into an ImageView. A process-wide
 * list records the addresses already shown, so later loads of the same address appear at once
 * without the fade.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片加载监听：每个图片地址第一次显示时淡入
 */
public class DefaultImageListener extends SimpleImageLoadingListener {

	/**
	 * Addresses already faded in once. Shared by all instances; clear it to fade them in again.
	 */
	public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Null bitmaps and targets that are not ImageViews are skipped without recording the
		// address. A later successful load of that address still fades in.
		if (loadedImage != null && view instanceof ImageView) {
			if (!displayedImages.contains(imageUri)) {
				FadeInBitmapDisplayer.animate(view, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
