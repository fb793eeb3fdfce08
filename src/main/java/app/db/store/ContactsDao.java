/*
 * Stores contact numbers so each number appears once and the latest saved one can be read back.
 * insertContact deletes an existing row with the same number before inserting, giving it a new,
 * higher autoincrement id. getContact walks all rows in ascending id order and keeps the last
 * value, so it returns the most recently inserted number, or an empty string when the table is
 * empty.
 */
package app.db.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ContactsDao {

	public long insertContact(SQLiteDatabase db, String num) {

		// 查询的条件
		if (contactExists(db, num)) {
			deleteContact(db, num);
		}

		ContentValues values = new ContentValues();
		values.put("contacts_num", num);

		return db.insert(AppDbHelper.TABLE_CONTACTS, null, values);
	}

	public void deleteContact(SQLiteDatabase db, String MobileNum) {
		if (MobileNum == null) {
			return;
		}
		String selection = " contacts_num=?";
		db.delete(AppDbHelper.TABLE_CONTACTS, selection, new String[] { MobileNum });

	}

	public void deleteAllContacts(SQLiteDatabase db) {

		db.delete(AppDbHelper.TABLE_CONTACTS, null, null);
	}

	public String getContact(SQLiteDatabase db) {
		String cotact = "";
		String[] columns = { "contacts_num" };

		// 查询的类型
		String orderBy = " id asc";

		Cursor cursor = db.query(AppDbHelper.TABLE_CONTACTS, columns, null,
				null, null, null, orderBy);
		if (cursor.moveToFirst()) {
			do {

				cotact = cursor.getString(0);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return cotact;

	}

	public boolean contactExists(SQLiteDatabase db, String mobileNum) {

		boolean result = false;

		String[] columns = { "contacts_num" };

		// 查询的条件
		String selection = "  contacts_num=?";
		if (mobileNum != null) {
			// 查询的类型
			String orderBy = " id asc";
			Cursor cursor = db.query(AppDbHelper.TABLE_CONTACTS, columns,
					selection, new String[] { mobileNum }, null, null, orderBy);
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}

}
