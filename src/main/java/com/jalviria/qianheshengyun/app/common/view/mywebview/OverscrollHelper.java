package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Helper for views that natively over-scroll: while the view is over-scrolled,
 * the pull-to-refresh header or footer is moved along with it.
 * 可以上下拉
 */
@TargetApi(9)
public final class OverscrollHelper {

    static final String LOG_TAG = "OverscrollHelper";

    static final float DEFAULT_OVERSCROLL_SCALE = 1f;

    /**
     * Helper method for Refreshable Views to compute new scroll position.
     *
     * @param pullToRefreshView - The PullToRefreshBase that is calling this.
     * @param deltaX            - Original deltaX passed to onOverScrolled
     * @param scrollX           - Original scrollX passed to onOverScrolled
     * @param deltaY            - Original deltaY passed to onOverScrolled
     * @param scrollY           - Original scrollY passed to onOverScrolled
     * @param isTouchEvent      - Original isTouchEvent passed to onOverScrolled
     */
    public static void overScrollBy(PullToRefreshBase<?> pullToRefreshView, int deltaX, int scrollX,
                                    int deltaY, int scrollY, final boolean isTouchEvent) {
        // Passes a scroll range of 0, so any positive new scroll position counts as pulling past
        // the end.
        overScrollBy(pullToRefreshView, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    /**
     * Helper method for Refreshable Views to compute new scroll position.
     *
     * @param pullToRefreshView - The PullToRefreshBase that is calling this.
     * @param deltaX            - Original deltaX passed to onOverScrolled
     * @param scrollX           - Original scrollX passed to onOverScrolled
     * @param deltaY            - Original deltaY passed to onOverScrolled
     * @param scrollY           - Original scrollY passed to onOverScrolled
     * @param scrollRange       - Original scrollRange passed to onOverScrolled
     * @param isTouchEvent      - Original isTouchEvent passed to onOverScrolled
     */
    public static void overScrollBy(PullToRefreshBase<?> pullToRefreshView, int deltaX, int scrollX,
                                    int deltaY, int scrollY, int scrollRange, final boolean isTouchEvent) {
        // No fuzzy threshold and a scale of 1, so the over-scroll distance moves the header one to
        // one.
        applyOverScroll(pullToRefreshView, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, DEFAULT_OVERSCROLL_SCALE,
                isTouchEvent);
    }

    /**
     * Helper method for Refreshable Views to compute new scroll position.
     *
     * @param pullToRefreshView - The PullToRefreshBase that is calling this.
     * @param deltaValue        - Original deltaX passed to onOverScrolled
     * @param scrollValue       - Original scrollX passed to onOverScrolled
     * @param deltaY            - Original deltaY passed to onOverScrolled
     * @param scrollY           - Original scrollY passed to onOverScrolled
     * @param scrollRange       - Original scrollRange passed to onOverScrolled
     * @param fuzzyThreshold    - Threshold that is fuzzily treated as '0'
     * @param scaleFactor       - Scale of the "overscroll" to apply to looking as if the
     *                          over-scroll is actually happening
     * @param isTouchEvent      - Original isTouchEvent passed to onOverScrolled
     */
    public static void applyOverScroll(PullToRefreshBase<?> pullToRefreshView, int deltaValue,
                                       int scrollValue, int deltaY, int scrollY, int scrollRange,
                                       int fuzzyThreshold, float scaleFactor, final boolean isTouchEvent) {

        final int deltaValue_total;

        final int scrollValue_total;

        // Current scroll position of the PullToRefreshBase itself
        final int currentScrollValue;
        // Only the pair of arguments on the pull axis is used; the other pair is ignored.
        PullToRefreshBase.Orientation direction = pullToRefreshView.getPullToRefreshScrollDirection();


        switch (direction) {

            case HORIZONTAL: {
                currentScrollValue = pullToRefreshView.getScrollX();
                scrollValue_total = scrollValue;
                deltaValue_total = deltaValue;
                break;
            }
            // Any orientation other than HORIZONTAL is handled as vertical.
            case VERTICAL:
            default: {
                currentScrollValue = pullToRefreshView.getScrollY();
                scrollValue_total = scrollY;
                deltaValue_total = deltaY;
                break;
            }

        }


        // PullToRefreshView should be pullable
        if (pullToRefreshView.canOverScroll() && !pullToRefreshView.isRefreshing()) {

            final PullToRefreshBase.Mode mode = pullToRefreshView.getMode();

            // Check that pulling is enabled and that this isn't a touch event.
            if (mode.isPullEnabled() && !isTouchEvent && deltaValue_total != 0) {
                // This is where the wrapped view would land: scroll 0 and delta -30 give -30,
                // which is before the start.
                final int newScrollValue = (deltaValue_total + scrollValue_total);

                // Check the mode supports the overscroll direction, and
                // then pull to refresh
                if (newScrollValue < (0 - fuzzyThreshold)) {

                    if (mode.showHeaderLoadingLayout()) {

                        // If we're currently at zero, we're about to start
                        // overscrolling, so change the state
                        if (currentScrollValue == 0) {
                            // The state changes only on the first over-scroll step, while the
                            // container itself is still at 0.
                            pullToRefreshView.setState(PullToRefreshBase.State.OVERSCROLLING);

                        }

                        // Pull to refresh
                        pullToRefreshView.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue)));

                    }
                } else if (newScrollValue > (scrollRange + fuzzyThreshold)) {
                    // Past the far end by more than the threshold, so this is the footer side.
                    if (mode.showFooterLoadingLayout()) {

                        // If we're currently at zero, we're about to start
                        // overscrolling, so change the state
                        if (currentScrollValue == 0) {
                            pullToRefreshView.setState(PullToRefreshBase.State.OVERSCROLLING);

                        }

                        // Pull to Refresh
                        pullToRefreshView.setHeaderScroll((int) (scaleFactor * (currentScrollValue + newScrollValue - scrollRange)));

                    }
                } else if (Math.abs(newScrollValue) <= fuzzyThreshold
                        || Math.abs(newScrollValue - scrollRange) <= fuzzyThreshold) {

                    // Landing within the threshold of either end means the fling has settled back,
                    // so the pull state is cleared.
                    pullToRefreshView.setState(PullToRefreshBase.State.RESET);
                }
            } else if (isTouchEvent && PullToRefreshBase.State.OVERSCROLLING == pullToRefreshView.getState()) {

                // This branch runs only for touch events. A touch during OVERSCROLLING resets the
                // state.
                pullToRefreshView.setState(PullToRefreshBase.State.RESET);
            }
        }
    }

    /**
     * Checks whether the {@link android.view.View}'s over-scroll mode is not
     * {@link android.view.View#OVER_SCROLL_NEVER}.
     *
     * @param view - The {@link android.view.View} to check the {@link android.view.View#getOverScrollMode()} of.
     * @return {@code true} if the View should over-scroll.
     */
    static boolean isOverScrollEnabled(View view) {
        // Every mode other than OVER_SCROLL_NEVER counts as enabled, including
        // OVER_SCROLL_IF_CONTENT_SCROLLS.
        return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }

}
