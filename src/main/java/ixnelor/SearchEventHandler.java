/*
 * Routes a search-open request. Only PayQueryTask events whose module is "SEARCH_MANAGER" and
 * whose action is "openSearchView" are handled, and all other events are ignored.
 */
package ixnelor;

import event.Event;
import event.EventHandler;

import pay.PayQueryTask;
import routing.IntentBus;

import com.jalviria.qianheshengyun.app.module.search.ui.activity.SearchActivity;

public class SearchEventHandler extends EventHandler {

	@Override
	public void onEvent(Event event) {
		if (event instanceof PayQueryTask) {
			PayQueryTask query = (PayQueryTask) event;
			if ("SEARCH_MANAGER".equals(event.getModule())
					&& "openSearchView".equals(event.getAction())) {
				openSearch(query);
			}
		}
	}

	private void openSearch(PayQueryTask query) {
		// The order's intent is retargeted to SearchActivity before IntentBus routes it, so any
		// extras already on it reach the search screen.
		query.getOrder().getIntent().setClass(query.getContext(), SearchActivity.class);
		IntentBus.getInstance().startRoute(query.getContext(), query.getOrder());
	}
}
