/*
 * Saves a copy of the contact list, as an ArrayList, through SerialFileStore under the name
 * "contactlist".
 */
package com.jalviria.qianheshengyun.app.common.utils;

import com.jalviria.qianheshengyun.app.entity.ContactPerson;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐好友页的联系人列表缓存（序列化到本地文件）
 */
public class ContactListCache {

	public static void save(List<ContactPerson> contacts) {
		SerialFileStore.saveObject(new ArrayList<ContactPerson>(contacts), "contactlist");
	}
}
