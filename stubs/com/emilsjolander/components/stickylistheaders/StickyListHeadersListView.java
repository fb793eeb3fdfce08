// Stand-in for com.emilsjolander.components.stickylistheaders.StickyListHeadersListView (old
// package of the StickyListHeaders library, not served): a ListView that draws a section header
// above the first row of each section, inside that row, so positions and ids stay the data ones.
// Headers scroll with the list (the callers turn sticky headers off).
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Any adapter that is not a StickyListHeadersAdapter goes to ListView unwrapped. A wrapped one
 * gets every call passed through except getView, which builds the header-plus-row layout and
 * reuses only layouts that this wrapper made.
 */
public class StickyListHeadersListView extends ListView {

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Headers never stick to the top in this stand-in, so there is nothing to switch. */
	public void setAreHeadersSticky(boolean areHeadersSticky) {
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof StickyListHeadersAdapter) {
			adapter = new HeaderRowAdapter((StickyListHeadersAdapter) adapter);
		}
		super.setAdapter(adapter);
	}

	/** Wraps each row in a vertical layout holding [header] and the row itself. */
	private static class HeaderRowAdapter extends BaseAdapter {
		private final StickyListHeadersAdapter delegate;

		HeaderRowAdapter(StickyListHeadersAdapter delegate) {
			this.delegate = delegate;
		}

		@Override
		public int getCount() {
			return delegate.getCount();
		}

		@Override
		public Object getItem(int position) {
			return delegate.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return delegate.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return delegate.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			return delegate.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return delegate.getItemViewType(position);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return delegate.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return delegate.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			delegate.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			delegate.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row;
			View oldHeader = null;
			View oldItem = null;
			if (convertView instanceof LinearLayout && convertView.getTag() == this) {
				row = (LinearLayout) convertView;
				oldHeader = row.getChildAt(0);
				oldItem = row.getChildAt(1);
				row.removeAllViews();
			} else {
				row = new LinearLayout(parent.getContext());
				row.setOrientation(LinearLayout.VERTICAL);
				row.setTag(this);
			}
			View header = delegate.getHeaderView(position, oldHeader, row);
			boolean firstOfSection = position == 0
					|| delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
			header.setVisibility(firstOfSection ? View.VISIBLE : View.GONE);
			row.addView(header);
			row.addView(delegate.getView(position, oldItem, row));
			return row;
		}
	}
}
