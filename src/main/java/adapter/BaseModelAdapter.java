/*
 * Backs a ListView whose rows come from a fixed array of ModelDelegate objects, one per row type.
 * Each entity goes through getViewType, and the delegate whose getRowType matches is chosen. That
 * delegate's index is also the Android view type, so a recycled row only goes back to the delegate
 * that built it. A row is built once and keeps its holder and ClickBinder in its tag; each getView
 * rebinds it with the current entity and position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that hands each entity to the delegate whose row type equals getViewType(entity).
 * The delegates are created once, in the constructor.
 */
public abstract class BaseModelAdapter<E> extends BaseAdapter {
	private final Context context;
	private final List<E> entities = new ArrayList<E>();
	private final ModelDelegate<?, ?>[] delegates;

	public BaseModelAdapter(Context context) {
		this.context = context;
		// createDelegates runs from this constructor before a subclass constructor body runs, so
		// it can't use subclass fields set there.
		this.delegates = createDelegates();
	}

	public Context getContext() {
		return context;
	}

	protected abstract ModelDelegate<?, ?>[] createDelegates();

	public abstract int getViewType(E entity);

	/**
	 * Entities are copied into the adapter's own list, so later changes to newEntities aren't
	 * seen; a null list throws from addAll.
	 */
	public void appendEntities(List<E> newEntities) {
		entities.addAll(newEntities);
		notifyDataSetChanged();
	}

	public void replaceEntities(List<E> newEntities) {
		entities.clear();
		entities.addAll(newEntities);
		notifyDataSetChanged();
	}

	public void clearEntities() {
		entities.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public E getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an id doesn't stay with its entity after a replace or
		// clear.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return delegates.length;
	}

	/**
	 * The index of the entity's delegate; every row type shown needs a delegate.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = getViewType(entities.get(position));
		// Linear scan for the first match: with row types {3, 7}, an entity of type 7 gives index
		// 1.
		for (int i = 0; i < delegates.length; i++) {
			if (delegates[i].getRowType() == type) {
				return i;
			}
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		E entity = entities.get(position);
		ModelDelegate<E, Object> delegate = (ModelDelegate<E, Object>) delegates[getItemViewType(position)];
		ModelViewHolder<Object> viewHolder;
		if (convertView == null) {
			viewHolder = delegate.createViewHolder(parent, entity);
			// One binder is made per row view and shared by every listener that bindClickIds
			// attaches, so click ids are wired only when the row is created.
			viewHolder.clickBinder = new ClickBinder(delegate);
			delegate.bindClickIds(viewHolder.holder, viewHolder.clickBinder);
			viewHolder.view.setTag(viewHolder);
		} else {
			viewHolder = (ModelViewHolder<Object>) convertView.getTag();
		}
		// Resetting the binder on every call makes clicks on a recycled row report this position's
		// entity, not the one the row first showed.
		viewHolder.clickBinder.setEntity(entity, position);
		// One delegate serves every row of its type, so its position is set to this row just
		// before binding.
		delegate.setPosition(position);
		delegate.bindViewHolder(entity, viewHolder.holder, position);
		return viewHolder.view;
	}
}
