// Stand-in for com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter (old
// package of the StickyListHeaders library, not served): a list adapter that also gives each
// row a section id and a section header view.
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * The list view below calls both methods for every row.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/** Rows with the same id, one after the other, share one header. */
	long getHeaderId(int position);

	View getHeaderView(int position, View convertView, ViewGroup parent);
}
