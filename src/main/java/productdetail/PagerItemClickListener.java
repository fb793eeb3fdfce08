/*
 * Relays a tap on a pager page to the adapter's itemClickListener, passing the page view and its
 * raw pager position, which can exceed the picture count.
 */
package productdetail;

import android.view.View;

class PagerItemClickListener implements View.OnClickListener{
	final GoodsImagePagerAdapter adapter;

	private final View view;
	private final int position;

	PagerItemClickListener(GoodsImagePagerAdapter adapter, View view, int position) {
		this.adapter = adapter;

		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(view,position);
	}
}
