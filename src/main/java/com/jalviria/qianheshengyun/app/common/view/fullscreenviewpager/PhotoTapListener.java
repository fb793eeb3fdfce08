/*
 * Forwards a single tap on a photo to the adapter's tap callback, read at tap time, so a callback
 * set after the page was built still receives it.
 */
package com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager;

import android.view.View;

import com.easemob.easeui.widget.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final PicPagerAdapter adapter;

	PhotoTapListener(PicPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (adapter.tapListener != null) {
			adapter.tapListener.onTap();
		}
	}
}
