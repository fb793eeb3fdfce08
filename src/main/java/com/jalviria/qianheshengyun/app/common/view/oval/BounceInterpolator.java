/*
 * Time interpolator for the bounce animator. It turns the 0..1 input into a damped wave scaled by
 * the given amplitude, reading damping, frequency and phase from the OvalView on every call.
 */
package com.jalviria.qianheshengyun.app.common.view.oval;

import app.utils.Logger;

import android.animation.TimeInterpolator;

class BounceInterpolator implements TimeInterpolator {
    final OvalView ovalView;
    private final float amplitude;

    BounceInterpolator(OvalView ovalView, float amplitude) {
        this.ovalView = ovalView;
        this.amplitude = amplitude;
    }

    @Override
    public float getInterpolation(float input) {
        // Input 1 maps to t = 2.3. With phase pi/2 the output is 0 at input 0, and input 0.2 with
        // amplitude 40 gives about -29.
        float time = 2.3F * input;
        Logger.logInfo(OvalView.tag, "getInterpolation input=" + time);
        // damped oscillation: amplitude * e^(-damping * t) * cos(t * frequency + phase)
        return (float)(this.amplitude * Math.pow(2.718281828459045D, -this.ovalView.damping * time) * Math.cos(time * this.ovalView.angularFrequency + this.ovalView.phaseOffset));
    }
}
