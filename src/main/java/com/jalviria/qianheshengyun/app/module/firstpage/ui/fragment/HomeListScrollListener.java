/*
 * Scroll listener for the home list, layered on PullDownView's own listener, whose calls run
 * first. It records the list position into the fragment so onCreateView can restore it. It shows
 * the scroll-to-top button once the list scrolls past the row count seen at the first scroll. It
 * also fades the header background in as the first row scrolls away. All of this state lives in
 * fields of BaseHomeFragment.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import app.utils.Logger;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;

class HomeListScrollListener extends PullDownView.PullDownScrollListener {


    HomeListScrollListener(BaseHomeFragment fragment, PullDownView pullDownView, ImageLoader imageLoader,
                           boolean pauseOnScroll, boolean pauseOnFling) {
        // PullDownScrollListener is an inner class of PullDownView, so the super call needs that
        // view as its enclosing instance.
        pullDownView.super(imageLoader, pauseOnScroll, pauseOnFling);
        this.fragment = fragment;
    }

    final BaseHomeFragment fragment;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // The first visible position is saved only when scrolling stops, while the pixel offset
        // below is updated on every state change.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.fragment.firstVisiblePosition = this.fragment.listView.getFirstVisiblePosition();
        }
        int paddingTop;
        int top;
        if (this.fragment.listView.getChildCount() > 0) {
            View topChild = this.fragment.listView.getChildAt(0);
            // The offset is measured from the list's top padding; for example, a child top of 20
            // with padding 8 stores 12, which setSelectionFromTop later uses.
            this.fragment.scrollOffsetTop = topChild != null ? topChild.getTop()
                    - this.fragment.listView.getPaddingTop() : 0;
            top = topChild.getTop();
            paddingTop = this.fragment.listView.getPaddingTop();
            Logger.logInfo(this.fragment.TAG, "paddingTop=" + paddingTop);
            Logger.logInfo(this.fragment.TAG, "top=" + top);
            Logger.logInfo(this.fragment.TAG, "mOldPosition");
            Logger.logInfo(this.fragment.TAG, "scrollState=" + scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The threshold is captured once, from the first callback that has visible rows.
        if (this.fragment.firstScroll && visibleItemCount != 0) {
            this.fragment.scrollThreshold = (totalItemCount);
            this.fragment.firstScroll = false;
        }
        // Example: if 10 rows existed at the first scroll, the button appears only once the last
        // visible position reaches 10, which needs rows added since then.
        if (this.fragment.listView.getLastVisiblePosition() >= this.fragment.scrollThreshold
                && this.fragment.scrollThreshold != 0) {
            this.fragment.scrollToTopButton.setVisibility(View.VISIBLE);
        } else {
            this.fragment.scrollToTopButton.setVisibility(View.GONE);
        }

        View firstVisibleItemView = view.getChildAt(0);
        // The header stays fully opaque unless row 0 is the first visible row and has a measured
        // height.
        if (firstVisibleItemView == null || firstVisibleItem != 0 || firstVisibleItemView.getHeight() == 0) {
            if (this.fragment.headerLayout != null) {
                this.fragment.headerLayout.getBackground().setAlpha(255);
            }
        } else {

            Logger.logInfo(this.fragment.TAG,
                    "topChild.getTop()----->" + firstVisibleItemView.getTop());
            Logger.logInfo(this.fragment.TAG,
                    "topChild.getHeight()----->"
                            + firstVisibleItemView.getHeight());
            if (this.fragment.headerLayout != null) {
                // Alpha grows with how far row 0 has scrolled up: top -100 on a 400-pixel row
                // gives 100/400 × 255 = 63.75, cast to 63; at top 0 it is 0, fully transparent.
                int newAlpha = (int) (-firstVisibleItemView.getTop()
                        / (float) (firstVisibleItemView.getHeight()) * 255);
                Logger.logInfo(this.fragment.TAG, "newAlpha----->" + newAlpha);
                this.fragment.headerLayout.getBackground().setAlpha(newAlpha);
            }
        }
    }
}
