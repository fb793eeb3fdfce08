/*
 * An ImageView whose onTouchEvent always returns false, so touches pass to its parent and touches
 * never trigger its click listener.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class NoClickImageView extends ImageView {

    public NoClickImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NoClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoClickImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false on the down event means the rest of the gesture goes elsewhere.
        return false;//ImageView不消费触摸事件
    }
}
