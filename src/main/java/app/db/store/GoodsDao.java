/*
 * Caches viewed goods in the goods table, one row per product code, and reads back the twenty most
 * recent. Both insertGoods overloads check goodsExists, delete any row with the same code through
 * deleteGoods, then insert a fresh row, so a product viewed again gets a new, higher id and moves
 * to the front of queryGoods, which orders by id descending. Market and VIP prices are read by
 * queryGoods but not written by this class.
 */
package app.db.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.GoodsDB;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsDao {

	private String TAG = GoodsDao.class.toString();
	public long insertGoods(SQLiteDatabase db, GoodsResponseEntity rd) {
		// 查询的条件
		if (goodsExists(db, rd.getProductCode())) {
			deleteGoods(db, rd.getProductCode());
		}
		ContentValues values = new ContentValues();
		values.put("goods_name", rd.getProductName());
		values.put("goods_num", rd.getProductCode());
		values.put("tag", rd.getTagsToString());
		// Without a main picture img_url is not put, so the column stays null for that row.
		if(rd.getMainpicUrl()!=null)
		{
			values.put("img_url",rd.getMainpicUrl().getPicNewUrl());
		}
		values.put("sales_volume",rd.getSaleNum());
		values.put("activities",rd.getActivites());
		values.put("flag_stock",rd.getFlagStock());

		return db.insert(AppDbHelper.TABLE_GOODS, null, values);

	}

	/**
	 * 同insertGoods(SQLiteDatabase, GoodsResponseEntity)，供旧版详情页的Goods使用
	 */
	public long insertGoods(SQLiteDatabase db, Goods rd) {
		if (goodsExists(db, rd.getProductCode())) {
			deleteGoods(db, rd.getProductCode());
		}
		ContentValues values = new ContentValues();
		values.put("goods_name", rd.getProductName());
		values.put("goods_num", rd.getProductCode());
		values.put("tag", rd.getTagsToString());
		if (rd.getMainpicUrl() != null) {
			values.put("img_url", rd.getMainpicUrl().getPicNewUrl());
		}
		values.put("sales_volume", rd.getSaleNum());
		values.put("activities", rd.getActivites());
		values.put("flag_stock", rd.getFlagStock());
		return db.insert(AppDbHelper.TABLE_GOODS, null, values);
	}

	public void deleteGoods(SQLiteDatabase db, String goodsNum) {

		// An empty or null code deletes nothing, which also keeps a null out of the selection
		// arguments.
		if (!TextUtils.isEmpty(goodsNum)){
			String selection = " goods_num=?";
			db.delete(AppDbHelper.TABLE_GOODS, selection, new String[] { goodsNum });
		}
	}

	public void deleteAllGoods(SQLiteDatabase db) {

		db.delete(AppDbHelper.TABLE_GOODS, null, null);
	}

	public List<GoodsDB> queryGoods(SQLiteDatabase db) {
		String[] columns = new String[] { "goods_name", "goods_num",
				"market_price", "vipuser_price", "tag", "img_url","sales_volume","activities","flag_stock" };
		// 查询的类型
		String orderBy = "id desc limit 20";
		List<GoodsDB> listStr = new ArrayList<GoodsDB>();
		Cursor cursor = db.query(AppDbHelper.TABLE_GOODS, columns, null, null,
				null, null, orderBy);
		if (cursor.moveToFirst()) {
			do {
				GoodsDB rdb = new GoodsDB();
				// The first six columns are read by position, matching their order in columns; the
				// last three are looked up by name.
				rdb.setGoods_name(cursor.getString(0));
				rdb.setGoods_num(cursor.getString(1));
				rdb.setMarket_price(cursor.getString(2));
				rdb.setVipuser_price(cursor.getString(3));
				rdb.setTag(cursor.getString(4));
				rdb.setImg_url(cursor.getString(5));
				rdb.setSales_volume(cursor.getInt(cursor.getColumnIndex("sales_volume")));
				rdb.setActivityList(cursor.getString(cursor.getColumnIndex("activities")));
				rdb.setFlag_stock(cursor.getString(cursor.getColumnIndex("flag_stock")));
				listStr.add(rdb);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return listStr;
	}

	public boolean goodsExists(SQLiteDatabase db, String num) {

		boolean result = false;
		// An empty or null code reports false, so insertGoods then inserts without deleting
		// anything.
		if(!TextUtils.isEmpty(num)){
			String[] columns = new String[] { "goods_name", "goods_num",
					"market_price", "vipuser_price", "tag", "img_url" };
			// 查询的条件
			String selection = "goods_num= ? ";
			if (num != null) {
				// 查询的类型
				String orderBy = "id asc";
				Cursor cursor = db.query(AppDbHelper.TABLE_GOODS, columns, selection,
						new String[] { num }, null, null, orderBy);
				result = cursor.moveToFirst();
				cursor.close();
			}
		}
		return result;

	}

}
