/*
 * Toggles one contact on a row click and keeps personMap, keyed by phone number, in step with the
 * row's selected flag. It then refreshes the count for the current tab.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.entity.ContactPerson;

/**
 * 点击联系人行：勾选或取消，标题行不响应
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	private final ContactPersonActivity activity;

	ContactItemClickListener(ContactPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactPerson person = (ContactPerson) parent.getItemAtPosition(position);
		if (!person.isPerson()) {
			return;
		}
		person.setSelected(!person.isSelected());
		if (person.isSelected()) {
			activity.personMap.put(person.getPhoneNum(), person);
		} else {
			activity.personMap.remove(person.getPhoneNum());
		}
		// isMyContact tells setShowCount which tab's count to refresh.
		activity.setShowCount(activity.isMyContact);
	}
}
