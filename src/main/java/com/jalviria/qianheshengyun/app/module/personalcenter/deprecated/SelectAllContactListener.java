/*
 * Select-all for the tab of contacts not yet recommended. selectAll is shared with the recommended
 * tab's listener, and each listener refreshes the count afterwards with its own tab flag.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.widget.CompoundButton;

import com.jalviria.qianheshengyun.app.entity.ContactPerson;

/**
 * "未推荐"标签的全选：勾选时选中列表中的全部联系人，取消时全部取消
 */
class SelectAllContactListener implements CompoundButton.OnCheckedChangeListener {
	private final ContactPersonActivity activity;

	SelectAllContactListener(ContactPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// setShowCount unchecks the box itself with needRemoveAllContact lowered; that must not
		// clear the picks.
		if (!isChecked && !activity.needRemoveAllContact) {
			return;
		}
		selectAll(activity, isChecked);
		// true is the tab flag that this tab passes to setShowCount.
		activity.setShowCount(true);
	}

	/** Selects or clears every contact row shown in the current tab. */
	static void selectAll(ContactPersonActivity activity, boolean selected) {
		for (ContactPerson person : activity.newPersons) {
			if (person.isPerson()) {
				person.setSelected(selected);
				if (selected) {
					activity.personMap.put(person.getPhoneNum(), person);
				} else {
					activity.personMap.remove(person.getPhoneNum());
				}
			}
		}
	}
}
