/*
 * Turns each animated bounce value into the two oval radii and passes them to
 * OvalView.updateOvalPosition, which reshapes and redraws the oval.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

import app.utils.Logger;

import android.animation.ValueAnimator;

class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OvalView ovalView;
    private final float offset;

    BounceUpdateListener(OvalView ovalView, float offset) {
        this.ovalView = ovalView;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = Float.parseFloat(animator.getAnimatedValue().toString());
        Logger.logInfo("txcc", "parseFloat=" + value);
        float radiusX = value + this.offset;
        // The two radii always sum to twice the offset: value 1 with offset 60 gives radiusX 61
        // and radiusY 59.
        float radiusY = this.offset * 2.0F - radiusX;
        this.ovalView.updateOvalPosition(radiusY, radiusX);
    }
}
