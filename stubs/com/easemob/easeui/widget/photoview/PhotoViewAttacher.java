// Stand-in for com.easemob.easeui.widget.photoview.PhotoViewAttacher (EaseUI's copy of Chris
// Banes' PhotoView, not served): only its tap listener type is used.
package com.easemob.easeui.widget.photoview;

import android.view.View;

/**
 * Attaches nothing, unlike PhotoView's attacher.
 */
public class PhotoViewAttacher {

	public interface OnPhotoTapListener {

		/** x and y are the tap point as fractions (0..1) of the view's width and height. */
		void onPhotoTap(View view, float x, float y);
	}
}
