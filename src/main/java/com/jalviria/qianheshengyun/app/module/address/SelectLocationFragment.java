/*
 * Presents a three-level drill-down picker (province, then city, then district) in one ListView,
 * backed by a single string list that refreshList rebuilds from whichever of selectedProvince and
 * selectedCity is set. Tapping a row moves down a level and records the chosen entity. The back
 * button moves up by clearing the deepest selection, and at the top level it leaves the screen.
 * The level field and the two selection fields must change together, because refreshList chooses
 * its list from the selections while onClick chooses its branch from level. A district tap reports
 * the province name, city name, district name and district id to the registered
 * LocationSelectListener, then leaves.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.StringListAdapter;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.District;
import com.jalviria.qianheshengyun.app.entity.Province;
import com.jalviria.qianheshengyun.app.entity.StoreSite;

import config.ApiConstants;
import http.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市地区的 fragment
 */
public class SelectLocationFragment extends AddressBaseFragment implements android.view.View.OnClickListener,
		AdapterView.OnItemClickListener {
	protected final static String CLASS_NAME = SelectLocationFragment.class
			.getSimpleName();
	private static final int ROOT_LEVEL = 0; // 根目录
	private static final int PROVINCE_LEVEL = 1;

	/**
	 * Static, so every instance's initCallback replaces this one shared handler.
	 */
	static WeakRefHandler<SelectLocationFragment> areaCallback = null;
	private TextView provinceText;
	private TextView cityText;
	private ImageView backButton;
	ListView listView;
	RelativeLayout noNetLayout;
	private TextView noNetText;

	private StringListAdapter adapter;
	private List<String> items;

	private Province selectedProvince;
	private City selectedCity;
	List<Province> provinces;
	StoreSite storeSite;

	/**
	 * 当选择地区后的回调。
	 */
	private LocationSelectListener listener;

	/**
	 * Level 1 lists provinces, 2 lists cities and 3 lists districts; the picker starts at the
	 * province list.
	 */
	private int level = PROVINCE_LEVEL;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewContainer = inflater.inflate(
				R.layout.fragment_select_location, container, false);
		return viewContainer;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		initCallback();
		loadProvinces();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tittle_select_back:
			switch (level) {
			case PROVINCE_LEVEL:
				goBack();
				break;
			// Clearing selectedProvince before refreshList makes it rebuild the province names.
			case 2: // 市级，返回省列表
				selectedProvince = null;
				refreshList();
				provinceText.setVisibility(View.GONE);
				level = PROVINCE_LEVEL;
				break;
			// Only the city is cleared, so refreshList falls back to the cities of the province
			// that is still selected.
			case 3: // 区级，返回市列表
				selectedCity = null;
				cityText.setVisibility(View.GONE);
				refreshList();
				level = 2;
				break;
			}
			break;
		// Tapping the no-network panel retries the load with the progress dialog shown; control
		// then falls into the default branch, which does nothing.
		case R.id.in_gaddress_nonte:
			progressDialog.show();
			loadProvinces();
		default:
			break;
		}
	}

	/**
	 * The position indexes the list that refreshList last built, so it maps straight onto the
	 * district, city or province list of the current level.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The branch is chosen by the deepest selection rather than by level.
		if (selectedCity != null) { // 如果当前已经是最后一级别
			if (listener != null) {
				String province = selectedProvince.getProvinceName();
				String city = selectedCity.getCityName();
				String area = selectedCity.getDistrictList().get(position)
						.getDistrict();
				String areaId = selectedCity.getDistrictList().get(position)
						.getDistrictID();
				listener.onLocationSelected(province, city, area, areaId);
			}
			goBack();
		} else if (selectedProvince != null) { // 已经选中一个省，选择城市
			// The heading text is read from the tapped row's view, not from the City entity.
			String city = ((TextView) view.findViewById(R.id.city)).getText()
					.toString();

			cityText.setText(city);
			cityText.setVisibility(View.VISIBLE);
			// For example, tapping the third row selects getCityList().get(2), and refreshList
			// then lists that city's districts.
			selectedCity = selectedProvince.getCityList().get(position);
			level = 3;
			refreshList();
		} else { // 否则，选择省
			String province = ((TextView) view.findViewById(R.id.city))
					.getText().toString();
			provinceText.setText(province);
			provinceText.setVisibility(View.VISIBLE);
			level = 2;
			selectedProvince = provinces.get(position);
			refreshList();
		}
	}

	/**
	 * With exactly one back-stack entry the host activity is finished; otherwise the top entry is
	 * popped.
	 */
	private void goBack() {
		FragmentManager manager = getActivity().getSupportFragmentManager();
		if (manager.getBackStackEntryCount() == 1) {
			getActivity().finish();
		} else {
			manager.popBackStack();
		}
	}

	/**
	 * The adapter wraps the same items list that refreshList mutates, so a refresh only needs to
	 * notify the adapter.
	 */
	private void initViews(View view) {
		noNetLayout = (RelativeLayout) view
				.findViewById(R.id.in_gaddress_nonte);
		noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		noNetText.setText("获取收货地址失败，点击重新加载");
		backButton = (ImageView) view.findViewById(R.id.tittle_select_back);
		listView = (ListView) view.findViewById(R.id.lv_selectaddress_item);
		provinceText = (TextView) view.findViewById(R.id.tv_selectaddress_pro);
		cityText = (TextView) view.findViewById(R.id.tv_selectaddress_city);
		items = new ArrayList<String>();
		adapter = new StringListAdapter(activity, items);
		listView.setAdapter(adapter);
		// Offline, the retry panel replaces the list; online, the progress dialog is shown and a
		// load is started.
		if (!NetworkUtil.isNetworkAvailable(activity
				.getApplicationContext())) {
			noNetLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			progressDialog.show();
			loadProvinces();
		}
		noNetLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	private void initCallback() {
		areaCallback = new AreaCallbackAdapter(this, this);
	}

	/**
	 * Each call starts a new loader thread that is handed this fragment.
	 */
	private void loadProvinces() {
		DistrictLoaderThread districtLoaderThread = new DistrictLoaderThread(
				this);
		districtLoaderThread.start();
	}

	/**
	 * The network is checked only while an activity is attached; offline, a toast is shown, the
	 * progress dialog is dismissed and no request is sent. The request body is an empty string,
	 * and StoreDistrictResponseHandler receives the reply.
	 */
	final void loadStoreDistricts() {
		if (getActivity() != null
				&& !NetworkUtil
						.isNetworkAvailable(getActivity())) {
			ToastUtil2
					.show(
							getActivity().getApplicationContext(), getActivity().getResources()
									.getString(R.string.net_exception));
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			return;
		}
		StoreDistrictResponseHandler handler = new StoreDistrictResponseHandler(
				this, activity.getApplicationContext());
		RequestParams params = HttpRequestUtil
				.createParams(
						"com_cmall_familyhas_api_ApiForGetStoreDistrict",
						"",
						getActivity());
		HttpRequestUtil
				.send(
					ApiConstants.BASE_URL
								+ "com_cmall_familyhas_api_ApiForGetStoreDistrict",
						params, handler);
	}

	/**
	 * Refills items from the deepest selection, then notifies the adapter and scrolls back to the
	 * top. At the top level, provinces must already be filled.
	 */
	final void refreshList() {
		if (items != null) {
			items.clear();
		}
		if (selectedCity != null) {
			List<District> list = selectedCity.getDistrictList();
			for (int i = 0; i < list.size(); i++) {
				District district = list.get(i);
				items.add(district.getDistrict());
			}
		} else if (selectedProvince != null) {
			List<City> citys = selectedProvince.getCityList();
			for (int i = 0; i < citys.size(); i++) {
				City city = citys.get(i);
				items.add(city.getCityName());
			}
		} else {
			for (int i = 0; i < provinces.size(); i++) {
				Province province = provinces.get(i);
				items.add(province.getProvinceName());
			}
		}
		adapter.notifyDataSetChanged();

		listView.smoothScrollToPosition(0);
	}

	/**
	 * If no listener is set, a district tap still leaves the screen but reports nothing.
	 */
	public void setListener(LocationSelectListener listener) {
		this.listener = listener;
	}

	public interface LocationSelectListener {
		void onLocationSelected(String province, String city, String area,
				String areaId);
	}
}
