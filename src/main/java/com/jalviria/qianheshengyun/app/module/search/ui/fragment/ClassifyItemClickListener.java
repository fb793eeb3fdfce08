package com.jalviria.qianheshengyun.app.module.search.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import java.util.HashMap;

/**
 * Keeps the sub list in step with the tapped root category, logs the tap and scrolls the tapped
 * row to the top.
 */
class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
	final ClassifyFragment fragment;

	ClassifyItemClickListener(ClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.fragment.rootAdapter.setSelectedPosition(position);
		this.fragment.rootAdapter.notifyDataSetChanged();

		this.fragment.subAdapter.selectClassify(position);
		this.fragment.subListView.setAdapter(this.fragment.subAdapter);
		this.fragment.subAdapter.notifyDataSetChanged();

		HashMap<String, String> _data = new HashMap<String, String>();
		_data.put("20", position + 1 + "");
		_data.put("25", this.fragment.categories.get(position).categoryCode);
		// The event id grows with the row. Position 2 logs "1239" and reports the row as "3",
		// counting from one.
		AnalyticsUtil.onEvent(this.fragment.getActivity(), 1237 + position + "",
				_data);

		// Row 0 is already at the top, and an unmeasured height gives nothing to compute with.
		if (this.fragment.itemHeight != 0 && position != 0) {
			// there are totally totalHeight pixels in items, show
			// those below current visible region.

			// how many pixels below current visible region
			int restHeight = this.fragment.totalHeight - this.fragment.itemHeight
					* position
					- this.fragment.getContainerHeight();
			// whether to scroll up or not
			boolean scrollUp = (restHeight > this.fragment.itemHeight || this.fragment.rootListView
					.getLastVisiblePosition() != this.fragment.categories.size());

			// there are pixels below, scroll up
			if (scrollUp) {

				this.fragment.rootListView.smoothScrollToPositionFromTop(position, 0);
			}
		}

	}
}
