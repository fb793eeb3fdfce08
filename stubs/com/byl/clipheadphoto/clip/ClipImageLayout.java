// Stand-in for com.byl.clipheadphoto.clip.ClipImageLayout (a head-photo clipping view from
// published demo code, not served): shows the photo with a round frame in the middle and clips
// what lies inside that frame. The photo cannot be moved or zoomed in this stand-in.
package com.byl.clipheadphoto.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ClipImageLayout extends FrameLayout {

	/** Space between the round frame and the left and right edges, in dp. */
	private static final int FRAME_PADDING_DP = 20;

	private final ImageView imageView;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int framePadding;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		framePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FRAME_PADDING_DP,
				getResources().getDisplayMetrics());
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	/** The part of the photo inside the round frame; transparent outside the circle. */
	public Bitmap clip() {
		int size = frameSize();
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Path circle = new Path();
		circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
		canvas.clipPath(circle);
		canvas.translate(-(getWidth() - size) / 2f, -(getHeight() - size) / 2f);
		imageView.draw(canvas);
		return bitmap;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int size = frameSize();
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, framePaint);
	}

	private int frameSize() {
		return Math.max(1, Math.min(getWidth(), getHeight()) - 2 * framePadding);
	}
}
