/*
 * Reads contacts from the phone's contact store and from the SIM card, keeping only rows whose
 * number normalizes to a valid 11-digit mobile number. Each reader returns a map keyed by the
 * normalized number, so a number listed twice keeps the last row read. Both readers adjust the
 * name after the entry is put in the map.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.jalviria.qianheshengyun.app.entity.ContactPerson;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ContactsReader
 * @Description: 联系人读取类，读取手机联系人和SIM卡联系人
 * 
 */
public class ContactsReader {

	/**
	 * NAME_COLUMN and NUMBER_COLUMN index into this array, so its first two entries must stay name
	 * and number.
	 */
	private static final String[] PROJECTION = { "display_name",// 联系人名字
			"data1", // 联系人电话号码
			"photo_id", // 内置的联系人头像
			"contact_id" }; // 联系人ID

	/* 联系人名字 */
	private static final int NAME_COLUMN = 0;

	/* 联系人电话号码 */
	private static final int NUMBER_COLUMN = 1;

	/**
	 * @param context
	 * @return Map<String,Contact> 获取手机上所有联系人的名称和号码
	 */
	public static Map<String, ContactPerson> readPhoneContacts(Context context) {
		ContentResolver resolver = context.getContentResolver();
		Map<String, ContactPerson> contactList = new HashMap<String, ContactPerson>();
		Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
				null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				ContactPerson contacts = new ContactPerson();

				// 得到手机号码
				String phoneNumber = phoneCursor.getString(NUMBER_COLUMN);
				String name = phoneCursor.getString(NAME_COLUMN);

				phoneNumber = normalizePhoneNumber(phoneNumber);
				// normalizePhoneNumber returns an empty string for anything invalid, so this check
				// drops those rows.
				if (phoneNumber.length() != 11) {
					continue;
				}

				contacts.setName(name);
				contacts.setPhoneNum(phoneNumber);
				contacts.setItemType(1);
				// The entry is stored before its name is adjusted; the changes below still show in
				// the map because they modify the same object.
				contactList.put(phoneNumber, contacts);

				if (contacts != null) {
					if (contacts.getName() != null ) {
						// A name equal to the number once spaces are removed, or a null name,
						// becomes "# " with the same pinyin name. A one-character name gets a
						// trailing space.
						if(contacts.getName().replaceAll(" ", "").equals(contacts.getPhoneNum())){
							contacts.setName("# ");
							contacts.setPinYinName("# ");
						}
						if(contacts.getName().length() == 1){
							contacts.setName(contacts.getName() + " ");
						}
					}else{
						contacts.setName("# ");
						contacts.setPinYinName("# ");
					}

				}
			}
			phoneCursor.close();
		}

		return contactList;
	}

	private static final String PROVIDER = "content://icc/adn";
	private static final String PROVIDER_SIM = "content://sim/adn";

	/**
	 * @param context
	 * @return 读取SIM卡中的联系人名称和电话号码
	 */
	public static Map<String, ContactPerson> readSimContacts(Context context) {
		Uri uri = null;
		Map<String, ContactPerson> list = new HashMap<String, ContactPerson>();
		ContentResolver cr = context.getContentResolver();
		Cursor cusor;
		try {
			uri = Uri.parse(PROVIDER);
			// The second provider is tried only if this query throws. A null cursor from the first
			// provider yields an empty map without trying the second.
			cusor = cr.query(uri, PROJECTION, null, null, null);

		} catch (Exception e) {
			uri = Uri.parse(PROVIDER_SIM);
			cusor = cr.query(uri, PROJECTION, null, null, null);
		}
		if (cusor != null) {
			while (cusor.moveToNext()) {
				ContactPerson info = new ContactPerson();
				// 取得联系人电话号码
				String phoneNumber = cusor.getString(NUMBER_COLUMN);
				String name = cusor.getString(NAME_COLUMN);

				phoneNumber = normalizePhoneNumber(phoneNumber);
				if (phoneNumber.length() != 11) {
					continue;
				}

				info.setName(name);
				info.setPhoneNum(phoneNumber);
				info.setItemType(1);
				list.put(phoneNumber, info);


				if (info != null) {
					if (info.getName() != null ) {
						if(info.getName().replaceAll(" ", "").equals(info.getPhoneNum())){
							info.setName("# ");
							info.setPinYinName("# ");
						}
						if(info.getName().length() == 1){
							info.setName(info.getName() + " ");
						}
					}else{
						info.setName("# ");
						info.setPinYinName("# ");
					}
				}
			}
			cusor.close();
		}

		return list;
	}

	/**
	 * 去掉电话号码中的空格和横线以及开头的86/+86
	 * 
	 * @param phoneNumber
	 *            : 需要过滤的电话号码
	 * @return 有效的11位手机号码，否则为空字符串
	 */
	public static String normalizePhoneNumber(String phoneNumber) {

		String afterProcess = "";
		if (phoneNumber != null) {

			// Strips the space characters in these calls and hyphens, then one leading +86 or 86.
			// For example, "+86 139-1234-5678" becomes "13912345678", which is kept only if it has
			// 11 characters and passes InputValidator.isValidPhone. Null input gives an empty
			// string.
			afterProcess = phoneNumber.replaceAll(" ", "");
			afterProcess = afterProcess.replaceAll("　", "");
			afterProcess = afterProcess.replaceAll(" ", "");
			afterProcess = afterProcess.replaceAll("　", "");
			afterProcess = afterProcess.replaceAll("-", "");

			if (afterProcess.startsWith("+86")) {
				afterProcess = afterProcess.substring(3);
			} else if (afterProcess.startsWith("86")) {
				afterProcess = afterProcess.substring(2);
			}

		}

		if (afterProcess.length() != 11 || !InputValidator.isValidPhone(afterProcess)) {
			afterProcess = "";
		}

		return afterProcess;
	}

}
