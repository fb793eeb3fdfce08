/*
 * Records an analytics event for the avatar entry, then shows a photo action sheet built for the
 * account activity, passing that activity and a null second argument to show.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.photopickerview.PhotoActionSheet;

class AvatarPickClickListener implements View.OnClickListener {

	final MyAccountActivity activity;

	AvatarPickClickListener(MyAccountActivity activity) { this.activity = activity; }


	@Override
	public void onClick(View v) {
		AnalyticsUtil.onEvent((Context) activity, "1479");
		PhotoActionSheet.create(activity).show(activity, null);
	}
}
