/*
 * Back-button click handler that asks the owning activity's NavigationController to pop back.
 */
package com.dalsaza.libs.core.frame;

import android.view.View;

class ActivityBackListener implements View.OnClickListener {
	ActivityBackListener(BaseFrameActivity activity) {
		this.activity = activity;
	}

	final BaseFrameActivity activity;

	@Override
	public void onClick(View v) {
		activity.navigationController.popBack();
	}
}
