/*
 * Merges SIM and phone contacts into one map off the main thread and hands the map to the page.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.deprecated;

import com.jalviria.qianheshengyun.app.common.utils.ContactsReader;
import com.jalviria.qianheshengyun.app.entity.ContactPerson;

import java.util.Map;

/**
 * 工作线程：读取手机与SIM卡联系人，完成后通知页面的handler
 */
class ContactLoadTask implements Runnable {
	private final ContactPersonActivity activity;

	ContactLoadTask(ContactPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, ContactPerson> contacts = ContactsReader.readSimContacts(activity);
		// Phone contacts go in second, so they replace SIM entries that have the same key.
		contacts.putAll(ContactsReader.readPhoneContacts(activity));
		// Stored before the message is sent, so the handler finds the merged map when it runs.
		activity.persons = contacts;
		activity.handler.sendEmptyMessage(ContactPersonHandler.MSG_CONTACTS_LOADED);
	}
}
