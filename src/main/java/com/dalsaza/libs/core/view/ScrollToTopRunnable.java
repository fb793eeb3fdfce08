/*
 * Runnable posted by ClickScrollToTopListener; running it selects position 0, which moves the list
 * to its first item without a smooth scroll.
 */
package com.dalsaza.libs.core.view;

import android.widget.ListView;

class ScrollToTopRunnable implements Runnable {
	final ClickScrollToTopListener clickListener;

    private final ListView listView;

    ScrollToTopRunnable(ClickScrollToTopListener clickScrollToTopListener, ListView listView) {
        this.clickListener = clickScrollToTopListener;
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setSelection(0);
    }
}
