/*
 * Click handler for the tap-next footer that puts the adapter back into the loading state and
 * redraws the list.
 */
package ui.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final LoadMoreAdapter adapter;

    RetryClickListener(LoadMoreAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onClick(View v) {
		adapter.loadState = adapter.stateLoading;
		adapter.notifyDataSetChanged();
	}
}
