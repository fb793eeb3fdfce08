/*
 * Applies the same select-all logic to the recommended tab. It is gated by needRemoveAllReContact
 * instead, and it refreshes the count with the false tab flag.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.widget.CompoundButton;

/**
 * "已推荐"标签的全选：勾选时选中列表中的全部联系人，取消时全部取消
 */
class SelectAllRecommendListener implements CompoundButton.OnCheckedChangeListener {
	private final ContactPersonActivity activity;

	SelectAllRecommendListener(ContactPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// An uncheck made while the flag is lowered keeps the current picks.
		if (!isChecked && !activity.needRemoveAllReContact) {
			return;
		}
		SelectAllContactListener.selectAll(activity, isChecked);
		activity.setShowCount(false);
	}
}
