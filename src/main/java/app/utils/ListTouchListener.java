/*
 * Turns vertical finger drags on a ListView into scroll-up and scroll-down callbacks. It remembers
 * the raw Y where a gesture starts and compares each move against it. onTouch returns false, so
 * the list still receives the touch and scrolls normally.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

class ListTouchListener implements View.OnTouchListener {
    private final ListView listView;
    private final ViewUtil.ScrollCallback callback;
    int threshold = 50;
    float thresholdF = threshold * 1.0F;
    float scrollDelta = 10.0F;
    float downY = 0.0F;
    float currentY = 0.0F;

    ListTouchListener(ListView listView, ViewUtil.ScrollCallback callback) {
        this.listView = listView;
        this.callback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
        // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        case 0:
            downY = event.getRawY();
            break;
        case 1:
            downY = 0.0F;
            break;
        case 2:
            // A move with no recorded start, e.g. after ACTION_UP reset downY, starts the gesture
            // here.
            if (downY == 0.0F)
                downY = event.getRawY();
            currentY = event.getRawY();
            // A drag of 50px or more upward fires onScrollUp only once the list is past its first
            // item, e.g. start 400 and current 340 gives -60. A drag of 10px or more downward
            // fires onScrollDown. Both fire again on every further move event.
            if (currentY - downY <= -thresholdF && this.listView.getFirstVisiblePosition() > 0)
                callback.onScrollUp();
            if (currentY - downY >= scrollDelta)
                callback.onScrollDown();
            break;
        default:
            break;
        }
        return false;
    }

}
