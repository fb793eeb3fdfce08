/*
 * Drives a two-level province-then-city list inside one ListView. Item clicks choose a province,
 * then a city, reload the list through loadData and report to OnSelectionListener, while goBack
 * undoes one step. The fields selectedProvince, selectedCity and dataType hold that state, and the
 * province list is the caller's own object.
 */
package com.jalviria.qianheshengyun.app.common.view.selectarea;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.Province;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	public static enum DataType {
		PROVINCE, CITY, DISTRICT
	}
	private List<String> items;
	private Context context;
	private OnSelectionListener listener;

	private List<Province> provinces;
	private ListView listView;

	private Province selectedProvince;
	private City selectedCity;

	/**
	 * Level that goBack returns to: CITY after a city pick, PROVINCE otherwise.
	 */
	private DataType dataType = DataType.PROVINCE;

	public SelectAreaAdapter(Context context, List<Province> provinces, ListView listView) {
		this.items = new ArrayList<String>();
		this.context = context;
		this.listView = listView;
		this.provinces = provinces;
		this.listView.setOnItemClickListener(this);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView = null;
		if (convertView == null) {
			rootView = View.inflate(context, R.layout.cityitem, null);
		} else {
			rootView = convertView;
		}
		((TextView) rootView.findViewById(R.id.city)).setText(items.get(position));
		return rootView;
	}
	
	/** 加载数据 */
	public void loadData(DataType dataType) {
		this.items.clear();
		switch (dataType) {
		case PROVINCE:
			for (Province p : provinces) {
				items.add(p.getProvinceName());
			}
			break;
		case CITY:
			// Requires selectedProvince, which onItemClick sets before asking for CITY.
			ArrayList<City> list = selectedProvince.getCityList();
			for (City city : list) {
				items.add(city.getCityName());
			}
			break;
		// There is no district data, so after a city pick the list is left empty.
		case DISTRICT:
			break;
		}
		notifyDataSetChanged();
		// Scrolls back to the top so a new level does not keep the old scroll position.
		listView.setSelection(0);
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
		boolean isFinish = false;
		// With no province yet, position indexes provinces; otherwise it indexes the chosen
		// province's cities, matching what loadData put in items.
		if (selectedProvince == null) {
			dataType = DataType.PROVINCE;
			selectedProvince = provinces.get(position);
			loadData(DataType.CITY);
		} else {
			selectedCity = selectedProvince.getCityList().get(position);
			isFinish = true;
			dataType = DataType.CITY;
			loadData(DataType.DISTRICT);
		}
		if (listener != null) {
			// After a province pick, selectedCity may be null and isFinish is false.
			listener.onSelected(selectedCity, isFinish);
		}
	}

	/** 设置选中的监听器 */
	public void setListener(OnSelectionListener listener) {
		this.listener = listener;
	}

	/** 获取选择的地区文字 */
	public String getSelectionText() {
		StringBuilder text = new StringBuilder();
		if (selectedProvince != null) {
			// Gives the province name plus a space, then the city name if one is chosen; it is
			// empty when no province is set.
			text.append(selectedProvince.getProvinceName() + " ");
			if (selectedCity != null) {
				text.append(selectedCity.getCityName());
			}
		}
		return text.toString();
	}

	/** 返回 */
	public void goBack() {
		// After a city pick, dataType is CITY, so the city list reloads and the city is cleared. A
		// second call finds PROVINCE, reloads the provinces and clears both.
		loadData(dataType);
		if (dataType == DataType.CITY) {
			selectedCity = null;
			dataType = DataType.PROVINCE;
		} else {
			selectedCity = null;
			selectedProvince = null;
		}
	}
	
	/** 选择过程监听器 */
	public interface OnSelectionListener {
		/**
		 * 地区被选中了
		 * @param city 选中的地区
		 * @param isCitySelected 是否已经选择了县级
		 */
		public void onSelected(City city, boolean isCitySelected);
	}

}
