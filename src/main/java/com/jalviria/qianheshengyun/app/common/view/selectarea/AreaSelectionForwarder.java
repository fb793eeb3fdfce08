/*
 * Passes adapter selection events to the view's area callback, and redraws the area text after
 * every step.
 */
package com.jalviria.qianheshengyun.app.common.view.selectarea;

import android.view.View;

import com.jalviria.qianheshengyun.app.entity.City;

class AreaSelectionForwarder implements SelectAreaAdapter.OnSelectionListener {
	final SelectAreaView view;

	AreaSelectionForwarder(SelectAreaView view) {
		this.view = view;
	}

	@Override
	public void onSelected(City city, boolean isCitySelected) {
		// Only a finished city pick with a callback set reports it and hides the panel; otherwise
		// the panel stays open.
		if (isCitySelected && view.selectionListener != null) {
			view.selectionListener.onAreaSelected(city);
			view.rootView.setVisibility(View.GONE);
		}
		view.refreshAreaText();
	}
}
