/*
 * Holds the entity and position last bound to one row, and gives each clicked view of that row a
 * listener that reports them to the row's delegate.
 */
package app.home.binding;

import android.view.View;

/**
 * Sends clicks on a row's views to its delegate, with the entity last bound to that row.
 */
public class ClickBinder {
	private final ModelDelegate<Object, ?> delegate;
	private Object entity;
	private int position;

	@SuppressWarnings("unchecked")
	public ClickBinder(ModelDelegate<?, ?> delegate) {
		this.delegate = (ModelDelegate<Object, ?>) delegate;
	}

	/**
	 * The adapter calls this on every bind of the row.
	 */
	public void setEntity(Object entity, int position) {
		this.entity = entity;
		this.position = position;
	}

	public void bind(View view, int viewId) {
		// Each bound view gets its own listener that remembers its id, but all listeners read the
		// binder's current entity when the click happens.
		view.setOnClickListener(new BoundClickListener(this, viewId));
	}

	static class BoundClickListener implements View.OnClickListener {
		final ClickBinder binder;
		private final int viewId;

		BoundClickListener(ClickBinder binder, int viewId) {
			this.binder = binder;
			this.viewId = viewId;
		}

		@Override
		public void onClick(View v) {
			// Rows of one type share a delegate, so its position is set to the clicked row before
			// the handler runs.
			binder.delegate.setPosition(binder.position);
			binder.delegate.onSectionClick(v, binder.entity, viewId);
		}
	}
}
