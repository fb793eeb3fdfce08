/*
 * Declares what BaseModelAdapter needs from one row type: the type number, creating and binding a
 * row holder, wiring clickable views through a ClickBinder, and handling their clicks.
 */
package app.home.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds and binds one row type of the home list. One instance serves every row of its type.
 *
 * @param <E> row entity
 * @param <H> holder of the row's views
 */
public interface ModelDelegate<E, H> {

	/**
	 * Row type this delegate handles, compared with the adapter's view type of each entity.
	 */
	int getRowType();

	ModelViewHolder<H> createViewHolder(ViewGroup parent, E entity);

	void bindViewHolder(E entity, H holder, int position);

	/**
	 * Called once per created row; every view given to the binder reports its id to
	 * onSectionClick.
	 */
	void bindClickIds(H holder, ClickBinder clickBinder);

	void onSectionClick(View view, E entity, int viewId);

	/**
	 * The adapter calls this before each bind and ClickBinder calls it before each click, so
	 * getPosition returns the row last bound or clicked.
	 */
	void setPosition(int position);

	int getPosition();
}
