package com.jalviria.qianheshengyun.app.module.swipeback;

/**
 * An activity that can be closed by swiping its content to the right from the left edge.
 */
public interface SwipeBackHost {

    /**
     * @return the layout that holds the activity content and tracks the swipe
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns the edge swipe on or off.
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the content off screen and finishes the activity.
     */
    void scrollToFinishActivity();
}
