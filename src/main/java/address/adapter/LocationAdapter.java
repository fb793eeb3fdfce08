/*
 * Shows each name of the given list in an R.layout.cityitem row. The adapter reads the list live,
 * so in-place changes appear after notifyDataSetChanged.
 */
package address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

import java.util.List;

/**
 * 省、市、区名称列表；每行一个名称(R.id.city)。列表由调用者原地更新后 notifyDataSetChanged。
 */
public class LocationAdapter extends BaseAdapter {

	private Context context;
	private List<String> names;

	public LocationAdapter(Context context, List<String> names) {
		this.context = context;
		this.names = names;
	}

	public int getCount() {
		return names.size();
	}

	public Object getItem(int position) {
		return names.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with no parent, so layout params on the row's root aren't
			// applied; a recycled row only gets its text reset.
			convertView = View.inflate(context, R.layout.cityitem, null);
		}
		((TextView) convertView.findViewById(R.id.city)).setText(names.get(position));
		return convertView;
	}
}
