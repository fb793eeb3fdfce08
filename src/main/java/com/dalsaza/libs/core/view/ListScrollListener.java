/*
 * Scroll listener that shows or hides a floating button by scroll distance. On every scroll
 * callback it compares the list offset reported by ViewUtil with three times the PageTransition
 * default offset, then calls ViewAnimationUtils.show or hide.
 */
package com.dalsaza.libs.core.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.utils.PageTransition;
import app.utils.ViewUtil;

class ListScrollListener implements AbsListView.OnScrollListener {
	private final ListView listView;
    private final View button;

    ListScrollListener(ListView listView, View button) {
        this.listView = listView;
        this.button = button;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {
        int offset = ViewUtil.getListScrollOffset(listView);
        // show the button once the list has scrolled past three default offsets
        if (offset > PageTransition.getDefaultOffset(listView.getContext())
                * 3) {
            // show and hide check the button's current visibility, so the many scroll callbacks
            // start an animation only when the state changes.
            ViewAnimationUtils.show(button, view);
        } else {
            ViewAnimationUtils.hide(button, view);
        }
    }
	
}
