package com.jalviria.qianheshengyun.app.module.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and lets the user drag it to the right from the left edge. Released
 * past a third of the width (or flung to the right) the content slides out and the activity
 * finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Share of the width the content must be dragged before a release finishes the activity.
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private Activity mActivity;
    private View mContentView;
    private final ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    private int mContentLeft;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Takes the activity's decor content and puts it inside this layout.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Slides the content out to the right; the activity finishes when it is off screen.
     */
    public void scrollToFinish() {
        if (mContentView == null) {
            return;
        }
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper can lose track of a pointer on multi-touch.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = Math.abs((float) left / changedView.getWidth());
            invalidate();
            if (mScrollPercent >= 1 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = (xvel > 0 || (xvel == 0 && mScrollPercent > FINISH_THRESHOLD))
                    ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
