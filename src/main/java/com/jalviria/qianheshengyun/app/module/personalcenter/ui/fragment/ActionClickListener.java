/*
 * Handles taps on the service-phone row of the user-center page. It logs an analytics event, then
 * asks RegionUtils to show a call dialog from the host activity, passing three identifiers through
 * unchanged.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.RegionUtils;

class ActionClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	ActionClickListener(UserCenterFragment userCenterFragment){
		fragment = userCenterFragment;
	}

	@Override
	public void onClick(View arg0) {
		AnalyticsUtil.onEvent((Context) fragment.getActivity(), "1415");
		RegionUtils.showCallDialog(fragment.getActivity(), "1415", "1416", "1417");
	}
}
