/*
 * Lets code outside the adapter restart loading or switch to the tap-next footer.
 */
package ui.adapter;

public interface LoadMoreAware {
	void startLoading();
	void setLoadTapNext();
}
