/*
 * Stores and reads rows of the info_tester table, each pairing a class name with a content string,
 * through one SQLiteDatabase shared by every instance. The constructor opens that database the
 * first time any instance is built, and later instances reuse it. Queries map each row onto a
 * FloatItem, putting classes_name in the app name and content in the package name.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.zalnovo.FloatItem;

import java.util.ArrayList;

public class InfoTesterDao {
	private DatabaseHelper helper;
	/**
	 * Static, so the connection outlives single instances and is assigned only while it is still
	 * null.
	 */
	private static SQLiteDatabase database;

	public InfoTesterDao(Context context) {
		if (helper == null) {
			helper = new DatabaseHelper(context);
			if (database == null) {
				database = helper.getWritableDatabase();
				database = helper.getReadableDatabase();

			}
		}
	}

	/**
	 * 添加
	 */
	public long insertInfo(String className, String content) {
		ContentValues values = new ContentValues();
		values.put("classes_name", className);
		values.put("content", content);
		// Returns the new row id, or -1 if the insert fails.
		return database.insert("info_tester", null, values);
	}

	/**
	 * 删除所有
	 */
	public int deleteAll() {
		return database.delete("info_tester", null, null);
	}

	/**
	 * 根据className删除
	 */
	public int deleteByClassName(String className) {
		// The class name is bound through the ? placeholder, so it is matched as a value and not
		// spliced into the SQL text.
		return database.delete("info_tester",
				"classes_name = ?",
				new String[] { className });
	}

	/**
	 * 查询所有
	 */
	public ArrayList<FloatItem> queryAll() {
		ArrayList<FloatItem> infoList = new ArrayList<FloatItem>();
		try {
			Cursor cursor = database.rawQuery("select _id,classes_name,content from info_tester", null);
			// An empty table or no matching rows makes moveToFirst return false, so the result is
			// an empty list.
			if (cursor.moveToFirst()) {
				do {
					FloatItem info = new FloatItem();
					info.setAppName(cursor.getString(cursor
							.getColumnIndex("classes_name")));
					info.setPackageName(cursor.getString(cursor
							.getColumnIndex("content")));
					infoList.add(info);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			// Any exception is only printed, and the caller gets whatever rows were read before
			// it, possibly none.
			e.printStackTrace();
		}
		return infoList;
	}

	/**
	 * 根据classname查询
	 */
	public ArrayList<FloatItem> queryByClassName(String className) {
		ArrayList<FloatItem> infoList = new ArrayList<FloatItem>();
		try {
			Cursor cursor = database.query(
					"info_tester",
					new String[] { "classes_name", "content" },
					"classes_name=?",
					new String[] { className }, null, null, null);
			if (cursor.moveToFirst()) {
				do {
					FloatItem info = new FloatItem();
					info.setAppName(cursor.getString(cursor
							.getColumnIndex("classes_name")));
					info.setPackageName(cursor.getString(cursor
							.getColumnIndex("content")));
					infoList.add(info);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoList;
	}
}
