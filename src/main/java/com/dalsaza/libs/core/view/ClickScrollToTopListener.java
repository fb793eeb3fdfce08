/*
 * Click handler for a scroll-to-top button: it reports the click to the supplied callback, then,
 * 100 ms later on the main thread, moves the list back to its first item.
 */
package com.dalsaza.libs.core.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

class ClickScrollToTopListener implements View.OnClickListener {
	private final ViewAnimationUtils.ViewClickCallback callback;
    private final ListView listView;

    ClickScrollToTopListener(ViewAnimationUtils.ViewClickCallback callback, ListView listView) {
        this.callback = callback;
        this.listView = listView;
    }

    @Override
    public void onClick(final View view) {
        callback.onViewClicked(view);
        // The callback runs synchronously first, and posting to the main looper keeps the scroll
        // on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new ScrollToTopRunnable(this, listView), 100);
    }
}
