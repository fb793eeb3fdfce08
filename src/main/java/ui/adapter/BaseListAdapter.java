/*
 * Base for list adapters that keep their rows in one List and leave the row layout to subclasses.
 * getView inflates a row through createView only when the list offers no recycled view, and it
 * then calls bindView with that row's item every time. Because of this, bindView must reset every
 * field it shows.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListAdapter 列表适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflater;
	private Context context;
	private List<T> items;

	protected abstract View createView(int position, LayoutInflater inflater, ViewGroup parent);

	protected abstract void bindView(int position, T model, View view);

	public BaseListAdapter(Context context, List<T> items) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	public void setItems(List<T> items) {
		// Copy first when the caller passes the adapter's own list, because the clear below would
		// otherwise empty the source before addItems copies from it.
		if (items == this.items) {
			items = new ArrayList<T>(items);
		}
		if (this.items == null) {
			this.items = new ArrayList<T>();
		} else {
			this.items.clear();
		}
		addItems(items);
		notifyDataSetChanged();
	}

	public void addItems(List<T> items) {
		if (this.items == null) {
			this.items = new ArrayList<T>();
		}
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(position, inflater, parent);
		}

		T model = getItem(position);
		bindView(position, model, convertView);
		return convertView;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public Context getContext() {
		return context;
	}

	public List<T> getItems() {
		return items;
	}
}
