/*
 * Adapts a list of FloatItem entries for a list view, inflating one row layout per item and
 * showing only each item's package name. createView inflates each row, and bindView fills it in,
 * finding the text view through ViewFinder's per-row cache.
 */
package app.zalnovo;

import app.utils.ViewFinder;
import ui.adapter.BaseListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.public_libs.R;

import java.util.List;

/**
 * 内容对应的adapter，内容展示view
 * 
 */
public class FloatContentAdapter extends BaseListAdapter<FloatItem> {

	public FloatContentAdapter(Context context, List<FloatItem> list) {
		super(context, list);

	}

	@Override
	protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
		// Passing the parent with attachToRoot false applies the parent's layout params without
		// adding the row to it yet.
		return inflater.inflate(R.layout.float_content_view_item, parent, false);
	}

	@Override
	protected void bindView(int position, FloatItem item, View v) {
		TextView tv = (TextView) ViewFinder.findViewCached(v, R.id.float_content_view_package_name);
		tv.setText(item.getPackageName());
	}
}
