/*
 * Walks the user through a three-level choice of province, city and district from store site data
 * and reports the final choice to a LocationSelectListener. Loading starts through
 * SelectLocationLoadThread and the static loadHandler, and requestDistricts sends the store
 * district request with a StoreSiteCallback. The level follows selectedProvince and selectedCity:
 * refreshList fills names from the deepest selection, onItemClick goes one level down, and the
 * back button clears one level or leaves at the province level. A district tap sends province,
 * city, district name and id to the listener, then navigateBack leaves the page.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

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

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.District;
import com.jalviria.qianheshengyun.app.entity.Province;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.StoreSite;

import java.util.ArrayList;
import java.util.List;

import address.adapter.LocationAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;

public class SelectLocationFragment extends AddressBaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	protected static final String TAG = SelectLocationFragment.class.getSimpleName();
	// 门店数据
	StoreSite storeSite;
	// 省列表
	List<Province> provinces;
	// 每一项选项的名称
	private List<String> names;
	// 选中的两级选项
	private Province selectedProvince;
	// 选中的三级选项
	private City selectedCity;
	// 返回按钮
	private ImageView ivBack;
	// 省内容
	private TextView tvProvince;
	// 城市内容
	private TextView tvCity;
	// 选项列表
	ListView lvItems;
	// 网络错误布局
	RelativeLayout rlNoNet;
	private TextView tvNoNetText;
	// adapter
	private LocationAdapter listAdapter;
	private static final int STAGE_NONE = 0;
	private static final int STAGE_PROVINCE = 1;
	/**
	 * Level 1 lists provinces, 2 cities and 3 districts; only the back button reads it, while item
	 * taps go by selectedProvince and selectedCity.
	 */
	private int level = STAGE_PROVINCE;

	private LocationSelectListener listener;

	public static interface LocationSelectListener {
		/**
		 * Called once per district tap, just before the page is left; nothing is sent if no
		 * listener is set.
		 */
		public void onLocationSelected(String province, String city, String county, String districtId);
	}

	/**
	 * 加载Handler
	 */
	static WeakHandler<SelectLocationFragment> loadHandler = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select_location, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		initLoadHandler();
		startLoading();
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
			// 选择省
			case STAGE_PROVINCE:
				navigateBack();
				break;
			case 2:
				// Back from cities clears the province so refreshList falls back to the province
				// list; back from districts clears only the city.
				selectedProvince = null;
				refreshList();
				tvProvince.setVisibility(View.GONE);
				level = 1;
				break;
			case 3:
				selectedCity = null;
				tvCity.setVisibility(View.GONE);
				refreshList();
				level = 2;
				break;
			}
			break;
		case R.id.in_gaddress_nonte:
			// The retry layout shows the dialog again and restarts loading.
			progressDialog.show();
			startLoading();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选择区县
		if (selectedCity != null) {
			if (listener != null) {
				// position indexes the district list directly; this holds because refreshList
				// filled names from that list in the same order.
				String provinces = selectedProvince.getProvinceName();
				String citys = selectedCity.getCityName();
				String districts = selectedCity.getDistrictList().get(position).getDistrict();
				String districtsid = selectedCity.getDistrictList().get(position).getDistrictID();
				listener.onLocationSelected(provinces, citys, districts, districtsid);
			}
			navigateBack();
		} else if (selectedProvince != null) {
			// The header text is read from the tapped row, while selectedCity comes from the same
			// position in the province's city list.
			String city = ((TextView) view.findViewById(R.id.city)).getText().toString();
			tvCity.setText(city);
			tvCity.setVisibility(View.VISIBLE);
			selectedCity = selectedProvince.getCityList().get(position);
			level = 3;
			refreshList();
		} else {
			String name = ((TextView) view.findViewById(R.id.city)).getText().toString();
			tvProvince.setText(name);
			tvProvince.setVisibility(View.VISIBLE);
			level = 2;
			selectedProvince = provinces.get(position);
			refreshList();
		}
	}

	/**
	 * 进行按钮回退或者点击回退按钮的回退
	 */
	private void navigateBack() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		// With a single back stack entry this page is the only one left, so the activity is
		// finished instead of popping.
		if (fragmentManager.getBackStackEntryCount() == 1) {
			getActivity().finish();
		} else {
			fragmentManager.popBackStack();
		}
	}

	/**
	 * 初始化界面
	 * 
	 * @param v
	 *            根View
	 */
	private void initViews(View v) {
		rlNoNet = (RelativeLayout) v.findViewById(R.id.in_gaddress_nonte);
		tvNoNetText = (TextView) rlNoNet.findViewById(R.id.tv_nonet_text);
		tvNoNetText.setText("获取收货地址失败，点击重新加载");
		ivBack = (ImageView) v.findViewById(R.id.tittle_select_back);
		lvItems = (ListView) v.findViewById(R.id.lv_selectaddress_item);
		tvProvince = (TextView) v.findViewById(R.id.tv_selectaddress_pro);
		tvCity = (TextView) v.findViewById(R.id.tv_selectaddress_city);
		names = new ArrayList<String>();
		listAdapter = new LocationAdapter(activity, names);
		lvItems.setAdapter(listAdapter);
		// Without network the retry layout replaces the list and no dialog is shown.
		if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
			progressDialog.show();
			startLoading();
		} else {
			rlNoNet.setVisibility(View.VISIBLE);
			lvItems.setVisibility(View.GONE);
		}
		// 当网络错误的时候，点击来排除
		rlNoNet.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		lvItems.setOnItemClickListener(this);
	}

	/**
	 * 初始化加载handler
	 */
	private void initLoadHandler() {
		loadHandler = new SelectLocationHandler(this, this);
	}

	/**
	 * 开始加载
	 */
	private void startLoading() {
		new SelectLocationLoadThread(this).start();
	}

	/**
	 * 向服务器请求数据
	 */
	final void requestDistricts() {
		// With no network the request is skipped: a toast is shown and an open dialog is
		// dismissed.
		if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.showToast(getActivity().getApplicationContext(),
					getActivity().getResources().getString(R.string.net_exception));
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			return;
		}
		// 请求列表
		HttpHelper httpHelper = new HttpHelper(getActivity());
		RequestParams params = RequestHelper.buildRequestParams(getActivity(), null,
				"com_cmall_familyhas_api_ApiForGetStoreDistrict");
		// The URL is BASE_URL plus the same api name given to buildRequestParams, with StoreSite
		// as the response type handed to StoreSiteCallback.
		httpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiForGetStoreDistrict", params,
				StoreSite.class, new StoreSiteCallback(this));
	}

	/**
	 * 刷新数据，当点击列表项时更新
	 */
	final void refreshList() {
		// Filled from the deepest selection: a chosen city's districts, else a chosen province's
		// cities, else every province. For example, back from districts clears selectedCity, so
		// the same province's cities come back.
		if (names != null) {
			names.clear();
		}
		if (selectedCity != null) {
			List<District> districts = selectedCity.getDistrictList();
			for (int i = 0; i < districts.size(); i++) {
				District district = districts.get(i);
				names.add(district.getDistrict());
			}
		} else if (selectedProvince != null) {
			List<City> cities = selectedProvince.getCityList();
			for (int i = 0; i < cities.size(); i++) {
				City city = cities.get(i);
				names.add(city.getCityName());
			}
		} else {
			for (int i = 0; i < provinces.size(); i++) {
				Province province = provinces.get(i);
				names.add(province.getProvinceName());
			}
		}
		// The adapter was built over names, so notifying it follows the refill; scrolling to the
		// top stops a new level from opening at the old scroll position.
		listAdapter.notifyDataSetChanged();
		// 选择列表滚动至最顶端
		lvItems.smoothScrollToPosition(0);
	}

	public void setLocationListener(LocationSelectListener listener) {
		this.listener = listener;
	}
}
