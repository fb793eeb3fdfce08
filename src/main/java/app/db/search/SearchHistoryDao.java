/*
 * Keeps a search history in the search table, each keyword stored with the millisecond time it was
 * searched. saveSearch reads the current rows through getSearchHistory and picks at most one row
 * to remove: an earlier row with the same keyword, or the oldest row when exactly ten rows exist
 * and the keyword is new. It removes that row with deleteSearchByTime and then inserts the keyword
 * with the current time, so a repeated search moves to the top. Rows are found by their time
 * value, not by id.
 */
package app.db.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalviria.qianheshengyun.app.entity.SerachHistory;

import java.util.ArrayList;
import java.util.List;

import app.db.store.AppDbHelper;

/**
 * 搜索历史
 * 
 */
public class SearchHistoryDao {
	/**
	 * 保存搜索
	 * 
	 * @return 插入行的id，参数无效时为0
	 */
	public long saveSearch(SQLiteDatabase db, SQLiteDatabase checkDB,
			String name) {
		// Returns 0 without writing when either handle is null or the keyword is empty; all reads
		// and writes below go through checkDB, and db is only tested here.
		if (checkDB == null || db == null || name.length() == 0)
			return 0;

		List<SerachHistory> serachHistorys = getSearchHistory(checkDB);

		int deleteTimePosition = -1;// 要更新的历史纪录在数据库中的索引值，-1 为新纪录，不需要更新
		// Ten rows is the full case: a matching keyword is removed so it can come back with a new
		// time, otherwise the row with the smallest time is evicted, so ten rows plus a new
		// keyword still leaves ten rows.
		if (serachHistorys.size() == 10) {// 数据库的纪录数已到最大
			for (int i = 0; i < serachHistorys.size(); i++) {
				if (serachHistorys.get(i).getName().equals(name)) {
					deleteTimePosition = i;
					break;
				}
			}
			if (deleteTimePosition < 0) {
				// 数据库的纪录数已到最大，且新插入的搜索记录不存在，则删除时间最小的一条
				deleteTimePosition = 0;
				// The list is newest first, but this scan compares every time and does not rely on
				// that order.
				for (int i = 1; i < serachHistorys.size(); i++) {
					if (serachHistorys.get(i).getTime() < serachHistorys.get(
							deleteTimePosition).getTime()) {
						deleteTimePosition = i;
					}
				}
			}

		} else {
			// 数据库的纪录数未到最大，新插入的搜索记录已存在，则删除原始纪录
			for (int i = 0; i < serachHistorys.size(); i++) {
				if (serachHistorys.get(i).getName().equals(name)) {
					deleteTimePosition = i;
					break;
				}
			}

		}

		// The row is removed by its time, so any other row with the very same millisecond value
		// goes with it.
		if (deleteTimePosition > -1) {
			this.deleteSearchByTime(checkDB, serachHistorys.get(deleteTimePosition)
					.getTime());
		}

		ContentValues values = new ContentValues();
		values.put("serach_key", name);
		values.put("serach_time", System.currentTimeMillis());

		return checkDB.insert(AppDbHelper.TABLE_SEARCH, null, values);

	}

	/**
	 * 根据时间删除搜索
	 * 
	 * @param time 搜索时间
	 * @return 删除的行数
	 */
	public long deleteSearchByTime(SQLiteDatabase db, long time) {
		if (db == null)
			throw new IllegalStateException("db is null");

		// The time is bound as decimal text, e.g. 42 becomes "42", and compared with the stored
		// column by SQLite.
		return db.delete(AppDbHelper.TABLE_SEARCH, "serach_time = ?",
				new String[] { time + "" });

	}

	/**
	 * 获取搜索历史
	 * 
	 * @return 按时间倒序的搜索历史
	 */
	public List<SerachHistory> getSearchHistory(SQLiteDatabase db) {
		Cursor cursor = null;
		String[] columns = new String[] { "serach_key", "serach_time" };
		List<SerachHistory> serachHistorys = new ArrayList<SerachHistory>();

		// 查询的类型
		String orderBy = " serach_time desc";
		// Newest first, which is the order saveSearch indexes into.
		cursor = db.query(AppDbHelper.TABLE_SEARCH, columns, null, null, null,
				null, orderBy);

		if (cursor.moveToFirst()) {
			do {
				SerachHistory s = new SerachHistory();
				s.setName(cursor.getString(cursor.getColumnIndex("serach_key")));
				s.setTime(cursor.getLong(cursor.getColumnIndex("serach_time")));
				serachHistorys.add(s);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return serachHistorys;

	}

	/**
	 * 清除搜索历史
	 * 
	 * @return 是否删除了记录
	 */
	public boolean clearSearchHistory(SQLiteDatabase db) {
		if (db == null)
			throw new IllegalStateException("db is null");

		// True when at least one row was removed; an already empty table gives false.
		return db.delete(AppDbHelper.TABLE_SEARCH, null, null) != 0;

	}
}
