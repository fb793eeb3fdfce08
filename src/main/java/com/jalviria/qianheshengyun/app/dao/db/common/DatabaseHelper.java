/*
 * Opens the app's SQLite database. On first creation it builds the alarm table from the AlarmTable
 * column names and the shared _id key.
 */
package com.jalviria.qianheshengyun.app.dao.db.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final int SCHEMA_VERSION = 1;

	private static final String DATABASE_NAME = "dalsaza.db";

	public static final String ID_COLUMN = "_id";

	private static final int DATABASE_VERSION = SCHEMA_VERSION;

	/**
	 * Table and column names of the alarm table built in onCreate.
	 */
	public interface AlarmTable {
		public static final String TABLE_NAME = "alarm";
		public static final String GOODS_ID = "goods_id";
		public static final String START_TIME = "start_time";
		public static final String START_TIME_LOCAL = "start_time_local";
	}

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Builds: CREATE TABLE alarm (_id integer primary key autoincrement, goods_id varchar(50),
		// start_time VARCHAR(200), start_time_local varchar(200)).
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE ");
		builder.append(AlarmTable.TABLE_NAME);
		builder.append(" (");
		builder.append(ID_COLUMN);
		builder.append(" integer primary key autoincrement");
		builder.append(", ");
		builder.append(AlarmTable.GOODS_ID);
		builder.append(" varchar(50)");
		builder.append(", ");
		builder.append(AlarmTable.START_TIME);
		builder.append(" VARCHAR(200)");
		builder.append(", ");
		builder.append(AlarmTable.START_TIME_LOCAL);
		builder.append(" varchar(200)");
		builder.append(")");
		db.execSQL(builder.toString());

		// Runs upgrade steps from the base schema to the current version. Both are 1 and onUpgrade
		// is empty, so it changes nothing now.
		onUpgrade(db, SCHEMA_VERSION, DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
