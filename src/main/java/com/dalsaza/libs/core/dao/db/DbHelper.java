/*
 * Base SQLiteOpenHelper that gives subclasses a fixed sequence of table creation and stepwise
 * upgrades. The version handed to the platform is newVersion. A freshly created database runs
 * createTables and then the same upgrade chain from the stored oldVersion, so new installs and
 * upgrades pass through the same steps.
 */
package com.dalsaza.libs.core.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 表的异动、脚本的添加等封装
 */
public abstract class DbHelper extends SQLiteOpenHelper {

	/**
	 * Matches the _id key column that DaoSupport uses in its update and delete clauses.
	 */
	public static final String ID_COLUMN = "_id";
	protected static final String DB_NAME = "dalsaza.db";

	private static final int VERSION_1 = 1;
	private static final int VERSION_2 = 2;
	private static final int VERSION_3 = 3;
	private static final int VERSION_4 = 4;

	/**
	 * Kept only so onCreate can replay the upgrade chain; onUpgrade's parameters shadow these
	 * fields.
	 */
	private int oldVersion;
	private int newVersion;

	public DbHelper(Context context, String dbName, int oldVersion,
			int newVersion) {
		super(context, dbName, null, newVersion);
		this.oldVersion = oldVersion;
		this.newVersion = newVersion;
	}

	public DbHelper(Context context, int oldVersion, int newVersion) {
		super(context, DB_NAME, null, newVersion);
		this.oldVersion = oldVersion;
		this.newVersion = newVersion;
	}

	protected abstract void createTables(SQLiteDatabase db);

	protected abstract void upgradeFrom1(SQLiteDatabase db);

	protected abstract void upgradeFrom2(SQLiteDatabase db);

	protected abstract void upgradeFrom3(SQLiteDatabase db);

	protected abstract void updateVersion(int oldVersion, int newVersion);

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
		onUpgrade(db, oldVersion, newVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The cases have no break, so they fall through: oldVersion 2 runs upgradeFrom2 then
		// upgradeFrom3, while 4 or any unlisted value runs none of them.
		switch (oldVersion) {
		case VERSION_1:
			upgradeFrom1(db);
		case VERSION_2:
			upgradeFrom2(db);
		case VERSION_3:
			upgradeFrom3(db);
		}
		// Always reports VERSION_4 as the starting version, whatever oldVersion was.
		updateVersion(VERSION_4, newVersion);
	}
}
