/*
 * Small draggable float button for the log tool. It measures its own natural size at construction.
 * Its touch handling moves the window through FloatWindowManager by raw screen deltas, and a
 * release within the touch slop of the press counts as a tap that opens the log content.
 */
package com.dalsaza.libs.core.utils.loginfo.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.public_libs.R;

import app.zalnovo.FloatWindowManager;

/**
 * Floating log button: dragging moves it, a tap opens the log list.
 */
public class FloatView extends LinearLayout {

	/** Width and height of the float window (px) */
	public int viewWidth;
	public int viewHeight;

	private final int touchSlop;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;

	public FloatView(Context context) {
		super(context);
		TextView textView = new TextView(context);
		textView.setId(R.id.move);
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(0x99000000);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		addView(textView);
		// Measured with no limits before it is attached, so viewWidth and viewHeight hold the text
		// view's size plus padding.
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getRawX();
			downY = lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Deltas use raw screen coordinates, which stay valid while the window itself moves;
			// e.g. a finger going from x 100 to 112 moves it 12 px.
			FloatWindowManager.getInstance(getContext()).moveView(this,
					(int) (event.getRawX() - lastX), (int) (event.getRawY() - lastY));
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// Released near where it was pressed: a tap.
			if (Math.abs(event.getRawX() - downX) < touchSlop
					&& Math.abs(event.getRawY() - downY) < touchSlop) {
				FloatWindowManager.getInstance(getContext()).showContentView();
			}
			break;
		}
		// Returning true claims the gesture so MOVE and UP keep arriving.
		return true;
	}
}
