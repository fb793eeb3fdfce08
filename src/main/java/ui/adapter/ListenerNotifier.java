/*
 * Runnable that hands a page number to the adapter's load-more listener, and skips the call if no
 * listener is set when it runs.
 */
package ui.adapter;

class ListenerNotifier implements Runnable {
	final LoadMoreAdapter adapter;
    private final int position;

    ListenerNotifier(LoadMoreAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {	
		if (adapter.listener != null) {
			adapter.listener.onLoadMore(adapter, position);
		}
    }
}
