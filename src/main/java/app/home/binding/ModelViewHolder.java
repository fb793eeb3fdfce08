/*
 * Pairs a row view with its delegate-specific holder and its ClickBinder, so a recycled row can be
 * rebound from its tag.
 */
package app.home.binding;

import android.view.View;

/**
 * A row view with its holder, kept as the row view's tag.
 */
public class ModelViewHolder<H> {
	public final View view;
	public final H holder;
	/**
	 * Set by the adapter when the row is created.
	 */
	public ClickBinder clickBinder;

	public ModelViewHolder(View view, H holder) {
		this.view = view;
		this.holder = holder;
	}
}
