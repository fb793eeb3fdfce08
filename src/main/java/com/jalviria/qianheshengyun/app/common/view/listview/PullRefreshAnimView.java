/*
 * Draws a gray ring outline, 40dp by default, centered in the padded area. setProgress sets how
 * many degrees of arc show, clockwise from the top. startLoading switches to a 300-degree arc that
 * advances each frame until stopLoading or finishLoading. reset clears both progress and rotation.
 */
package com.jalviria.qianheshengyun.app.common.view.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新头部的圆环：下拉时按进度（0~360度）画出圆弧，刷新时整圈旋转。
 */
public class PullRefreshAnimView extends View {
	/**
	 * 是否正在旋转
	 */
	public boolean isLoading;
	/**
	 * Sweep in degrees for the idle arc; values above 360 are drawn as a full circle.
	 */
	private int progress;
	/**
	 * Start offset of the spinning arc, always kept within 0..359 by the modulo in onDraw.
	 */
	private int rotation;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final int defaultSize;

	public PullRefreshAnimView(Context context) {
		this(context, null);
	}

	public PullRefreshAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Used for both width and height unless the parent's measure spec forces another size.
		defaultSize = (int) (40 * density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3 * density);
		paint.setColor(Color.GRAY);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void reset() {
		progress = 0;
		rotation = 0;
		invalidate();
	}

	public void startLoading() {
		isLoading = true;
		invalidate();
	}

	public void stopLoading() {
		isLoading = false;
		invalidate();
	}

	/**
	 * 停止旋转，保留当前进度
	 */
	public void finishLoading() {
		stopLoading();
	}

	/**
	 * 布局参数改变后重新测量
	 */
	public void adjustSize() {
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = paint.getStrokeWidth();
		// Subtracting the stroke width keeps the line, which straddles the oval's edge, inside the
		// view. For example, 120px of space with a 3px stroke gives a 117px oval.
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		oval.set(left, top, left + size, top + size);
		if (isLoading) {
			// 画大半个圆弧并不断旋转
			canvas.drawArc(oval, rotation - 90, 300, false, paint);
			// Ten degrees per frame at a 16ms repost is about 36 frames, or roughly 0.6 seconds,
			// per full turn.
			rotation = (rotation + 10) % 360;
			// The redraw schedules itself only in the loading branch, so after stopLoading the
			// spin ends at the next frame.
			postInvalidateDelayed(16);
		} else {
			canvas.drawArc(oval, -90, Math.min(progress, 360), false, paint);
		}
	}
}
