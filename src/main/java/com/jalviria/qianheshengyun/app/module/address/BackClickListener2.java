/*
 * Steps back one level in the region picker.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.view.View;

/**
 * 返回：区县列表回到城市，城市列表回到省份，省份列表关闭页面
 */
class BackClickListener2 implements View.OnClickListener {
	private final SelectAddress activity;

	BackClickListener2(SelectAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// City is tested first because it is only ever set after a province; clearing a level and
		// calling fillData redraws the list one level up.
		if (activity.selectedCity != null) {
			activity.selectedCity = null;
			activity.city.setVisibility(View.GONE);
			activity.fillData();
		} else if (activity.selectedProvince != null) {
			activity.selectedProvince = null;
			activity.pro.setVisibility(View.GONE);
			activity.fillData();
		} else {
			activity.finish();
		}
	}
}
