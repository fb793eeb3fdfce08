/*
 * Opens the info_tester.db SQLite database at version 1 and creates its info_tester table, whose
 * rows hold a class name and content.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 浮窗测试信息数据库，保存info_tester表（InfoTesterDao使用）
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "info_tester.db";

	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets the statement succeed even when the table already exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS info_tester (_id integer primary key autoincrement, classes_name varchar(200), content text)");
	}

	/**
	 * onUpgrade does nothing, so raising DATABASE_VERSION leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
