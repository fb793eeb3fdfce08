// Stand-in for com.easemob.easeui.widget.photoview.EasePhotoView (EaseUI's copy of Chris Banes'
// PhotoView, not served): an ImageView that shows the whole picture, reports single taps and
// can be scaled about its centre.
package com.easemob.easeui.widget.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Pinch zoom, double-tap zoom and dragging are absent, unlike PhotoView. setScale scales the whole
 * view, not the image matrix, and the tap fractions are of the view, not of the photo.
 */
public class EasePhotoView extends ImageView {

	private PhotoViewAttacher.OnPhotoTapListener photoTapListener;
	private final GestureDetector gestureDetector;

	public EasePhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
					photoTapListener.onPhotoTap(EasePhotoView.this,
							e.getX() / getWidth(), e.getY() / getHeight());
				}
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/** Sets the zoom factor (1 = whole picture) at once. */
	public void setScale(float scale) {
		setScale(scale, false);
	}

	/** Sets the zoom factor (1 = whole picture), animated when animate is true. */
	public void setScale(float scale, boolean animate) {
		if (animate) {
			animate().scaleX(scale).scaleY(scale);
		} else {
			setScaleX(scale);
			setScaleY(scale);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
