/*
 * Handles taps in the region list, whose contents depend on how far the picker has got.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.District;
import com.jalviria.qianheshengyun.app.entity.GoodsAddress;

/**
 * 逐级选择省、市、区县；选定区县后存入本地地址并关闭页面
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	private final SelectAddress activity;

	CityItemClickListener(SelectAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is read against districts, cities or provinces by the same city-then-province
		// test, so it must match the list currently shown.
		if (activity.selectedCity != null) {
			District district = activity.selectedCity.getDistrictList().get(position);
			// The stored address is read first so only the region fields change; name, number and
			// detail survive.
			GoodsAddress address = PrefsStore.readAddress(activity);
			address.setPro(activity.selectedProvince.getProvinceName());
			address.setCity(activity.selectedCity.getCityName());
			address.setDistrict(district.getDistrict());
			address.setDistrictID(district.getDistrictID());
			PrefsStore.saveAddress(activity, address);
			activity.finish();
		} else if (activity.selectedProvince != null) {
			// Choosing a city keeps selectedProvince, which the district branch still needs for
			// the province name.
			activity.selectedCity = activity.selectedProvince.getCityList().get(position);
			activity.city.setText(activity.selectedCity.getCityName());
			activity.city.setVisibility(View.VISIBLE);
			activity.fillData();
		} else {
			activity.selectedProvince = activity.provinces.get(position);
			activity.pro.setText(activity.selectedProvince.getProvinceName());
			activity.pro.setVisibility(View.VISIBLE);
			activity.fillData();
		}
	}
}
