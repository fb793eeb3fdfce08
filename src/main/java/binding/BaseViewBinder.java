/*
 * Splits one kind of list item into creating its view and binding data and position into that view
 * each time it is used.
 */
package binding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Creates and binds the view of one list item kind.
 *
 * @param <T> data the item shows
 */
public abstract class BaseViewBinder<T> {

	public abstract View createItemView(Context context, T data, ViewGroup parent);

	public abstract void bindItemView(View view, Context context, T data, int position);
}
