/*
 * Touch listener on the fragment's root view that consumes nothing: both the down and up cases do
 * nothing, and every event returns false, leaving the event to normal dispatch.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {
    final BaseHomeFragment fragment;

    HomeTouchListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }
}
