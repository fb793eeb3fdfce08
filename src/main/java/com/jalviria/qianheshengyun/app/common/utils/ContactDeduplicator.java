/*
 * Collapses a contact list in place so that each phone number appears once, merging the flags of
 * every entry that shares the number.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import com.jalviria.qianheshengyun.app.entity.ContactPerson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDeduplicator {
	
	
	/**
	 * The name comes from the last entry with a given number, and selected and havesend become
	 * true if any entry with that number has them. For example, X(138, selected) and Y(138,
	 * havesend) merge into one entry with Y's name and both flags true. Output order follows
	 * HashMap iteration, not input order, and every phone number and name must be non-null or
	 * toString throws.
	 */
	public static void deduplicateContacts(List<ContactPerson> contacts) {
		List<ContactPerson> contactList = new ArrayList<ContactPerson>();
		Map<String, String> tempHm = new HashMap<String, String>();
		if (contacts.size() > 0) {
			for (ContactPerson contactPerson : contacts) {
				tempHm.put(contactPerson.getPhoneNum(), contactPerson.getName());
			}
			for (Map.Entry<String, String> temp : tempHm.entrySet()) {
				String phoneNum = temp.getKey().toString();
				String name = temp.getValue().toString();
				boolean addToTmpModel = false;
				boolean havesend = false;
				for (ContactPerson contact : contacts) {
					if (!addToTmpModel) {
						if (contact.getPhoneNum().equals(phoneNum)
								&& contact.isSelected()) {
							addToTmpModel = true;
						}
					}
					if (!havesend) {
						if (contact.getPhoneNum().equals(phoneNum)
								&& contact.isHavesend()) {
							havesend = true;
						}
					}
					// Stops scanning once both flags are known to be true, since nothing later can
					// change them.
					if (addToTmpModel && havesend)
						break;
				}
				ContactPerson contactModel = new ContactPerson();
				contactModel.setPhoneNum(phoneNum);
				contactModel.setName(name);
				contactModel.setSelected(addToTmpModel);
				contactModel.setHavesend(havesend);
				contactList.add(contactModel);
			}
		}
		// Clearing and refilling keeps the caller's list object, so other references to it see the
		// merged result.
		contacts.clear();
		contacts.addAll(contactList);
	}

}
