/*
 * Loading layout whose header image is turned by a matrix while the user pulls and spun by a
 * repeating animation while refreshing. onPull sets the matrix angle from the pull scale around a
 * pivot taken from the drawable's intrinsic size. onRefreshing starts the spin, and onReset stops
 * it and clears the matrix for the next pull.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.jalviria.qianheshengyun.app.R;

public class RotatingLoadingLayout extends LoadingLayout {

    static final int rotateDuration = 2000;

    private final Animation rotateAnimation;
    private final Matrix rotateMatrix;
    /**
     * True gives a linear quarter turn over the pull; false holds the image still for the first
     * half of the pull and then turns it up to 180 degrees.
     */
    private final boolean quarterRotation;

    private float pivotX;
    private float pivotY;

    public RotatingLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // attribute 15: rotate the drawable while pulling
        quarterRotation = attrs.getBoolean(15, true);

        // ImageView applies setImageMatrix only with the MATRIX scale type, so without this the
        // rotations set in onPull would not show.
        headerImage.setScaleType(ImageView.ScaleType.MATRIX);
        rotateMatrix = new Matrix();
        headerImage.setImageMatrix(rotateMatrix);

        // Two full turns around the image centre in each 2000 ms cycle, restarting without end
        // until onReset clears the animation.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        rotateAnimation.setDuration(rotateDuration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable) {
        if (null != imageDrawable) {
            // Half the intrinsic size, rounded: a 48x48 drawable gives the pivot (24, 24). A null
            // drawable leaves the previous pivot in place.
            pivotX = Math.round(imageDrawable.getIntrinsicWidth() / 2f);
            pivotY = Math.round(imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPullStart() {

    }

    @Override
    protected void onRelease() {

    }

    @Override
    protected void onPull(float scaleOfLayout) {
        final float angle;
        if (quarterRotation) {
            // Example: scale 0.5 gives 45 degrees.
            angle = scaleOfLayout * 90f;
        } else {
            // Example: scale 0.75 gives 0.75*360-180 = 90 degrees; any scale at or below 0.5 gives
            // 0, and a scale of 1 or more is capped at 180.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }

        rotateMatrix.setRotate(angle, pivotX, pivotY);
        headerImage.setImageMatrix(rotateMatrix);
    }

    @Override
    protected void onRefreshing() {
        headerImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void onReset() {
        // Stopping the spin and resetting the matrix together leaves the image at zero rotation
        // for the next pull.
        headerImage.clearAnimation();
        resetMatrix();
    }

    private void resetMatrix() {
        if (null != rotateMatrix) {
            rotateMatrix.reset();
            headerImage.setImageMatrix(rotateMatrix);
        }
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.animation_circle_loading_one;
    }

}
