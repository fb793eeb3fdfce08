/*
 * Stores the shopping-trolley goods in the SQLite table named by TrolleyColumns, one row per
 * sku_code, and converts rows to and from SkuGoodsInfoEntity. Every write goes through
 * toContentValues and every read through cursorToEntity, so those two fix the column mapping and
 * JSON encoding of list fields. The quantity and flag methods all read the row by sku_code, change
 * fields on the entity, then write the whole entity back through updateGoods or
 * updateGoodsProductFlag, which mark it OPTION_CHANGED. The list methods wrap their row writes in
 * one transaction on the single shared database handle, and replaceAllGoods nests
 * insertGoodsList's transaction inside its own.
 */
package shop.trolley;

import shop.trolley.TrolleyDbHelper.TrolleyColumns;
import app.utils.JsonUtil;
import app.utils.Logger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.entity.PropertyinfoForSku;
import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 购物车商品数据库操作   */
public class TrolleyDao
{
	
	/** 商品option状态  没有改动 */
	public static final int OPTION_NONE = 0;
	/** 商品option状态  有改动 */
	public static final int OPTION_CHANGED = 1;
	private static final String TAG = TrolleyDao.class.getSimpleName();
	/**
	 * One writable handle opened by the constructor and used by every method; all transactions
	 * begin and end on it.
	 */
	private SQLiteDatabase database;
	
	public TrolleyDao(Context context)
	{
		TrolleyDbHelper dbHelper = new TrolleyDbHelper(context);
		// Opening a writable database runs TrolleyDbHelper.onCreate or onUpgrade first when the
		// file is new or at an older version.
		database = dbHelper.getWritableDatabase();
	}
	
	/**
	 * 插入单个商品
	 * @return boolean  true:表示插入成功    false:表示插入失败
	 */
	public boolean insertGoods(SkuGoodsInfoEntity goodsEntity)
	{
		Logger.logInfo(TAG, "insertGoods");
		boolean isSuccess = false;
		try
		{
			// A null or empty sku code gives false without touching the table.
			if (!TextUtils.isEmpty(goodsEntity.getSku_code()))
			{
				goodsEntity.setOption(TrolleyColumns.OPTION_CHANGED);
				ContentValues contentValues = toContentValues(goodsEntity, true);
				// insert returns -1 when the row cannot be written, for example when the sku_code
				// already exists, because that column is UNIQUE.
				long temp = database.insert(TrolleyColumns.TABLE_NAME, null, contentValues);
				if (temp != -1)
					isSuccess = true;
			}
		} catch (Exception e)
		{
			Logger.logInfo(TAG, "添加单个商品失败");
		}
		return isSuccess;
	}
	
	/**
	 * 在执行事务的时候用的
	 */
	private boolean insertGoodsWithDb(SQLiteDatabase db, SkuGoodsInfoEntity goodsEntity)
	{
		Logger.logInfo(TAG, "insertGoods private  goodsEntity=" + goodsEntity.toString());
		boolean isSuccess = false;
		if (db != null && goodsEntity != null)
		{
			try
			{
				if (!TextUtils.isEmpty(goodsEntity.getSku_code()))
				{
					// Unlike insertGoods, the option value is written as the entity already
					// carries it rather than forced to OPTION_CHANGED.
					ContentValues contentValues = toContentValues(goodsEntity, true);
					long temp = db.insert(TrolleyColumns.TABLE_NAME, null, contentValues);
					if (temp != -1)
						isSuccess = true;
				}
			} catch (Exception e)
			{
				Logger.logInfo(TAG, "添加单个商品失败");
			}
		}
		return isSuccess;
	}
	
	/**
	 * 修改此条商品数量
	 * @param skuCode
	 *            商品sku_code
	 * @param newNumber
	 *            需要赋给该条商品的新数量
	 * @return boolean  true:表示修改成功    false:表示修改失败*/
	public boolean updateSkuNum(String skuCode, int newNumber)
	{
		// When no row has this sku code the entity stays null; updateGoods then fails inside its
		// own try and the result is false.
		SkuGoodsInfoEntity goodsInfoEntity = queryBySkuCode(skuCode);
		if (goodsInfoEntity != null)
		{
			goodsInfoEntity.setSku_num(newNumber);
		}
		return updateGoods(goodsInfoEntity, true);
	}
	
	/**
	 * @param skuCode
	 *            商品sku_code
	 * @param delNumber
	 *            需要叠加的数量
	 * @param isProduct
	 *            flag_product标志
	 * @return boolean  true:表示修改成功    false:表示修改失败*/
	public boolean addSkuNum(String skuCode, int delNumber, boolean isProduct)
	{
		SkuGoodsInfoEntity goodsInfoEntity = queryBySkuCode(skuCode);
		if (goodsInfoEntity != null)
		{
			// The amount is added to the stored quantity with no clamp: stored 2 plus 3 gives 5,
			// and a negative amount can take it below zero.
			goodsInfoEntity.setSku_num(goodsInfoEntity.getSku_num() + delNumber);
		}
		// The flag is stored as "1" for true and "0" for false, matching FLAG_PRODUCT_ON and
		// FLAG_PRODUCT_OFF.
		return updateGoodsProductFlag(goodsInfoEntity, true, isProduct);
	}
	
	/**
	 * @param skuCode
	 *            商品sku_code
	 * @param delNumber
	 *            新数量
	 * @return boolean  true:表示修改成功    false:表示修改失败*/
	public boolean setSkuNum(String skuCode, int delNumber)
	{
		SkuGoodsInfoEntity goodsInfoEntity = queryBySkuCode(skuCode);
		if (goodsInfoEntity != null)
		{
			Logger.logInfo(TAG, "original=" + goodsInfoEntity.toString());
		} else
			Logger.logInfo(TAG, "original=null");
		if (goodsInfoEntity != null)
		{
			goodsInfoEntity.setSku_num(delNumber);
		}
		return updateGoods(goodsInfoEntity, true);
	}
	
	/**
	 * @param skuCode
	 *            商品sku_code
	 * @return boolean  true:表示修改成功    false:表示修改失败*/
	public boolean updateSkuNumAndChooseFlag(String skuCode, int num, String chooseFlag)
	{
		SkuGoodsInfoEntity goodsInfoEntity = queryBySkuCode(skuCode);
		if (goodsInfoEntity != null)
		{
			Logger.logInfo(TAG, "original=" + goodsInfoEntity.toString());
		} else
			Logger.logInfo(TAG, "original=null");
		if (goodsInfoEntity != null)
		{
			goodsInfoEntity.setSku_num(num);
			// Both fields change on the same entity so one update writes them together with a
			// fresh time stamp.
			goodsInfoEntity.setChooseFlag(chooseFlag);
		}
		return updateGoods(goodsInfoEntity, true);
	}
	
	/**
	 * @param skuCode
	 *            商品sku_code
	 * @return boolean  true:表示修改成功    false:表示修改失败*/
	public boolean updateChooseFlag(String skuCode, String chooseFlag)
	{
		SkuGoodsInfoEntity goodsInfoEntity = queryBySkuCode(skuCode);
		if (goodsInfoEntity != null)
		{
			Logger.logInfo(TAG, "original=" + goodsInfoEntity.toString());
		} else
			Logger.logInfo(TAG, "original=null");
		if (goodsInfoEntity != null)
		{
			goodsInfoEntity.setChooseFlag(chooseFlag);
		}
		return updateGoods(goodsInfoEntity, true);
	}
	
	/**
	 * @param skuCode
	 *            商品sku_code
	 * @param number
	 *            数量
	 * @param productFlag
	 *            标志
	 * @return boolean  true:表示修改成功    false:表示修改失败*/
	public boolean updateSkuNumFlagged(String skuCode, int number, boolean productFlag)
	{
		SkuGoodsInfoEntity goodsInfoEntity = queryBySkuCode(skuCode);
		if (goodsInfoEntity != null)
		{
			goodsInfoEntity.setSku_num(number);
		}
		return updateGoodsProductFlag(goodsInfoEntity, true, productFlag);
	}
	
	/**
	 * 插入多个商品  都放在了一个事务里
	 * @return boolean  true:表示插入成功    false:表示插入失败
	 */
	private boolean insertGoodsList(List<SkuGoodsInfoEntity> goodsInfoEntityList)
	{
		boolean isSuccess = false;
		if (goodsInfoEntityList != null && !goodsInfoEntityList.isEmpty())
		{
			database.beginTransaction();
			try
			{
				int len = goodsInfoEntityList.size();
				// Entries are inserted from the last to the first, so the stop on a zero quantity
				// cuts off the entries before it in the list.
				for (int i = len - 1; i >= 0; i--)
				{
					SkuGoodsInfoEntity goodsEntity = goodsInfoEntityList.get(i);
					if (goodsEntity != null)
					{
						// With [A(2), B(0), C(3)] only C is inserted; B stops the loop and A is
						// never reached, while null entries are skipped without stopping.
						if (goodsEntity.getSku_num() != 0)
						{
							isSuccess = insertGoodsWithDb(database, goodsEntity);
							Logger.logInfo(TAG, "insertGoodsList isSuccess=" + isSuccess);
							// Throwing skips setTransactionSuccessful, so the catch and finally
							// roll back every row already inserted in this call.
							if (!isSuccess)
								throw new IllegalStateException("插入失败!");
						} else
							// 数量为0时不再插入后面的商品
							break;
					}
				}
				// Reached also when nothing was inserted, for example when the last entry has
				// quantity 0; then the commit is empty and the result stays false.
				database.setTransactionSuccessful();
			} catch (Exception e)
			{
				Logger.logInfo(TAG, "e=" + e);
				e.printStackTrace();
				isSuccess = false;
			} finally
			{
				if (database != null)
					database.endTransaction();
			}
			Logger.logInfo(TAG, "isSuccess=" + isSuccess);
		}
		return isSuccess;
	}
	
	/**
	 * 单个商品修改
	 * @return boolean  true:表示修改成功    false:表示修改失败
	 */
	private boolean updateGoods(SkuGoodsInfoEntity goodsInfoEntity, boolean flag)
	{
		boolean isSuccess = false;
		try
		{
			goodsInfoEntity.setOption(TrolleyColumns.OPTION_CHANGED);
			ContentValues contentValues = toContentValues(goodsInfoEntity, flag);
			String[] selectionArgs = {goodsInfoEntity.getSku_code()};
			// update returns the count of rows changed rather than -1, so a sku code with no row
			// still yields true; only an exception, such as a null entity, gives false.
			long temp = database.update(TrolleyColumns.TABLE_NAME, contentValues, TrolleyColumns.SKU_CODE + "=?", selectionArgs);
			if (temp != -1)
				isSuccess = true;
		} catch (Exception e)
		{
			Logger.logInfo(TAG, "修改单个商品失败");
		}
		return isSuccess;
	}
	
	/**
	 * 单个商品修改
	 * @param isProduct
	 *            flag_product标志
	 * @return boolean  true:表示修改成功    false:表示修改失败
	 */
	private boolean updateGoodsProductFlag(SkuGoodsInfoEntity goodsInfoEntity, boolean flag, boolean isProduct)
	{
		boolean isSuccess = false;
		try
		{
			goodsInfoEntity.setOption(TrolleyColumns.OPTION_CHANGED);
			// Same write as updateGoods except that flag_product is set from the boolean first.
			if (isProduct)
				goodsInfoEntity.setFlag_product("1");
			else
				goodsInfoEntity.setFlag_product("0");
			ContentValues contentValues = toContentValues(goodsInfoEntity, flag);
			String[] selectionArgs = {goodsInfoEntity.getSku_code()};
			long temp = database.update(TrolleyColumns.TABLE_NAME, contentValues, TrolleyColumns.SKU_CODE + "=?", selectionArgs);
			if (temp != -1)
				isSuccess = true;
		} catch (Exception e)
		{
			Logger.logInfo(TAG, "修改单个商品失败");
		}
		return isSuccess;
	}
	
	/**
	 * 在事务中单个商品的修改
	 */
	private boolean updateGoodsWithDb(SQLiteDatabase db, SkuGoodsInfoEntity goodsInfoEntity, boolean flag)
	{
		boolean isSuccess = false;
		try
		{
			goodsInfoEntity.setOption(TrolleyColumns.OPTION_CHANGED);
			ContentValues contentValues = toContentValues(goodsInfoEntity, flag);
			String[] selectionArgs = {goodsInfoEntity.getSku_code()};
			long temp = db.update(TrolleyColumns.TABLE_NAME, contentValues, TrolleyColumns.SKU_CODE + "=?", selectionArgs);
			if (temp != -1)
				isSuccess = true;
		} catch (Exception e)
		{
			Logger.logInfo(TAG, "修改单个商品失败");
		}
		return isSuccess;
	}
	
	/**
	 * 修改多个商品
	 * @return int  1:表示修改成功    0:表示修改失败
	 */
	public int updateGoodsList(List<SkuGoodsInfoEntity> goodsInfoEntityList)
	{
		int resultCode = 0;
		if (goodsInfoEntityList != null && !goodsInfoEntityList.isEmpty())
		{
			database.beginTransaction();
			try
			{
				List<SkuGoodsInfoEntity> list = new ArrayList<SkuGoodsInfoEntity>();
				for (SkuGoodsInfoEntity goodsInfoEntity : goodsInfoEntityList)
				{
					goodsInfoEntity.setOption(TrolleyColumns.OPTION_CHANGED);
					// false leaves time_stamp out of the values, so a batch update keeps each
					// row's stored time stamp.
					ContentValues contentValues = toContentValues(goodsInfoEntity, false);
					String[] selectionArgs = {goodsInfoEntity.getSku_code()};
					long temp = database.update(TrolleyColumns.TABLE_NAME, contentValues, TrolleyColumns.SKU_CODE + "=?", selectionArgs);
					if (temp != -1)
					{
						resultCode = 1;
						list.add(queryBySkuCodeWithDb(database, goodsInfoEntity.getSku_code()));
					} else
					{
						resultCode = 0;
						break;
					}
				}
				// The return inside try still runs the finally block, so the transaction is ended
				// before the result reaches the caller.
				database.setTransactionSuccessful();
				return resultCode;
			} catch (Exception e)
			{
				Logger.logInfo(TAG, "修改多个商品失败");
				resultCode = 0;
			} finally
			{
				if (database != null)
					database.endTransaction();
			}
		}
		return resultCode;
	}
	
	/**
	 * 删除单个商品，其实就是将商品option=1，
	 * 并且将sku_num减去传入的数量(最少为零)
	 * @param goodsInfoEntity 要减去的商品
	 * @return boolean  true:表示修改成功    false:表示修改失败
	 */
	public boolean removeGoods(SkuGoodsInfoEntity goodsInfoEntity)
	{
		if (goodsInfoEntity != null)
			Logger.logInfo(TAG, "将单个商品的option设置为delte info=" + goodsInfoEntity.toString());
		SkuGoodsInfoEntity temp = queryBySkuCode(goodsInfoEntity.getSku_code());
		if (temp != null)
		{
			// The stored quantity is reduced and clamped at zero: stored 5 minus 3 gives 2, stored
			// 5 minus 7 gives 0; the row itself is kept.
			int result = temp.getSku_num() - goodsInfoEntity.getSku_num();
			temp.setSku_num(result > 0 ? result : 0);
			temp.setOption(TrolleyColumns.OPTION_CHANGED);
		}
		// false keeps the existing time stamp; a missing row leaves temp null and the update
		// returns false.
		return updateGoods(temp, false);
	}
	
	/**
	 * 在事务中删除商品
	 */
	private boolean removeGoodsWithDb(SQLiteDatabase db, SkuGoodsInfoEntity goodsInfoEntity)
	{
		if (goodsInfoEntity != null)
			Logger.logInfo(TAG, "将单个商品的option设置为delte info=" + goodsInfoEntity.toString());
		if (db == null)
			throw new IllegalStateException("db is null");
		// The lookup and write go through queryBySkuCode and updateGoods on the shared handle; db
		// is only checked for null.
		SkuGoodsInfoEntity temp = queryBySkuCode(goodsInfoEntity.getSku_code());
		if (temp != null)
		{
			int result = temp.getSku_num() - goodsInfoEntity.getSku_num();
			temp.setSku_num(result > 0 ? result : 0);
			temp.setOption(TrolleyColumns.OPTION_CHANGED);
		}
		return updateGoods(temp, false);
	}
	
	/**
	 * 将多个商品的option标志设置为delte,用到了事务
	 * @return int 1:表示修改成功    0:表示修改失败,其实质是已经过了option的操作
	 */
	public int removeGoodsList(List<SkuGoodsInfoEntity> goodsInfoEntityList)
	{
		int resultCode = 0;
		if (goodsInfoEntityList != null && !goodsInfoEntityList.isEmpty())
		{
			database.beginTransaction();
			try
			{
				List<SkuGoodsInfoEntity> list = new ArrayList<SkuGoodsInfoEntity>();
				for (SkuGoodsInfoEntity goodsInfoEntity : goodsInfoEntityList)
				{
					if (removeGoodsWithDb(database, goodsInfoEntity))
					{
						list.add(queryBySkuCodeWithDb(database, goodsInfoEntity.getSku_code()));
						resultCode = 1;
					} else
					{
						resultCode = 0;
						break;
					}
				}
				// resultCode is 1 here only when no entry failed, because the loop breaks on the
				// first failure; otherwise the batch is rolled back.
				if (resultCode == 1)
				{
					database.setTransactionSuccessful();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				resultCode = 0;
			} finally
			{
				if (database != null)
					database.endTransaction();
			}
			if (goodsInfoEntityList != null)
				Logger.logInfo(TAG, "删除多个商品infos.size=" + goodsInfoEntityList.size() + " resultCode=" + resultCode);
		}
		return resultCode;
	}
	
	/**
	 * 查询购物车中所有商品
	 * @return List<SkuGoodsInfoEntity> 没有商品时为null
	 */
	public List<SkuGoodsInfoEntity> queryAll()
	{
		Logger.logInfo(TAG, "queryAll");
		List<SkuGoodsInfoEntity> goodsInfoEntityList = null;
		Cursor cursor = null;
		try
		{
			// No sort order is given, so rows come back in whatever order SQLite returns them.
			cursor = database.query(TrolleyColumns.TABLE_NAME, null, null, null, null, null, null);
			goodsInfoEntityList = new ArrayList<SkuGoodsInfoEntity>();
			if (cursor.moveToFirst())
			{
				do
				{
					SkuGoodsInfoEntity goodsInfoEntity = cursorToEntity(cursor);
					goodsInfoEntityList.add(goodsInfoEntity);
				} while (cursor.moveToNext());
			} else
			{
				// An empty table gives null rather than an empty list, the same as an error, so
				// callers must check for null.
				goodsInfoEntityList = null;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			goodsInfoEntityList = null;
		} finally
		{
			if (cursor != null)
				cursor.close();
		}
		if (goodsInfoEntityList != null)
			Logger.logInfo(TAG, "queryAll infos=" + goodsInfoEntityList.size());
		else
			Logger.logInfo(TAG, "queryAll infos=null");
		return goodsInfoEntityList;
	}
	
	/**
	 * 将cursor对象赋值给SkuGoodsInfoEntity赋值
	 * @param cursor cursor对象
	 * @return SkuGoodsInfoEntity goodsInfoEntity
	 */
	private SkuGoodsInfoEntity cursorToEntity(Cursor cursor)
	{
		SkuGoodsInfoEntity goodsInfoEntity = new SkuGoodsInfoEntity();
		// Columns are read by name; flag_product, flag_stock and time_stamp are written by
		// toContentValues but not copied back into the entity here.
		goodsInfoEntity.setSku_num(cursor.getInt(cursor.getColumnIndex(TrolleyColumns.SKU_NUM)));
		goodsInfoEntity.setArea_code(cursor.getString(cursor.getColumnIndex(TrolleyColumns.AREA_CODE)));
		goodsInfoEntity.setLimit_order_num(cursor.getInt(cursor.getColumnIndex(TrolleyColumns.LIMIT_ORDER_NUM)));
		goodsInfoEntity.setPic_url(cursor.getString(cursor.getColumnIndex(TrolleyColumns.PIC_URL)));
		goodsInfoEntity.setProduct_code(cursor.getString(cursor.getColumnIndex(TrolleyColumns.PRODUCT_CODE)));
		goodsInfoEntity.setSales_info(cursor.getString(cursor.getColumnIndex(TrolleyColumns.SALES_INFO)));
		goodsInfoEntity.setSales_type(cursor.getString(cursor.getColumnIndex(TrolleyColumns.SALES_TYPE)));
		goodsInfoEntity.setSku_code(cursor.getString(cursor.getColumnIndex(TrolleyColumns.SKU_CODE)));
		goodsInfoEntity.setSku_stock(cursor.getInt(cursor.getColumnIndex(TrolleyColumns.SKU_STOCK)));
		goodsInfoEntity.setSku_name(cursor.getString(cursor.getColumnIndex(TrolleyColumns.SKU_NAME)));
		goodsInfoEntity.setSku_price(cursor.getDouble(cursor.getColumnIndex(TrolleyColumns.SKU_PRICE)));
		goodsInfoEntity.setOption(cursor.getInt(cursor.getColumnIndex(TrolleyColumns.OPTION)));
		goodsInfoEntity.setFlagTheSea(cursor.getString(cursor.getColumnIndex(TrolleyColumns.FLAG_THE_SEA)));
		goodsInfoEntity.setChooseFlag(cursor.getString(cursor.getColumnIndex(TrolleyColumns.CHOOSE_FLAG)));
		List<PropertyinfoForSku> skuProperty = null;
		String sku_property = cursor.getString(cursor.getColumnIndex(TrolleyColumns.SKU_PROPERTY));
		// The column holds a JSON array of objects, each parsed into a PropertyinfoForSku; a parse
		// error partway keeps the elements read before it.
		if (sku_property != null && !sku_property.isEmpty())
		{
			JSONArray jsonArray;
			try
			{
				jsonArray = new JSONArray(sku_property);
				skuProperty = new ArrayList<PropertyinfoForSku>();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject object = jsonArray.getJSONObject(i);
					if (object != null)
					{
						PropertyinfoForSku propertyEntity = JsonUtil.fromJson(object.toString(), PropertyinfoForSku.class);
						skuProperty.add(propertyEntity);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		// An empty or unparsed list is left unset instead of being stored as an empty list.
		if (skuProperty != null && !skuProperty.isEmpty())
			goodsInfoEntity.setSku_property(skuProperty);
		
		List<DalsazaActivityInfo> activitys = null;
		String activitys_str = cursor.getString(cursor.getColumnIndex(TrolleyColumns.ACTIVITYS));
		if (activitys_str != null && !activitys_str.isEmpty())
		{
			JSONArray jsonArray;
			try
			{
				jsonArray = new JSONArray(activitys_str);
				activitys = new ArrayList<DalsazaActivityInfo>();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject object = jsonArray.getJSONObject(i);
					if (object != null)
					{
						DalsazaActivityInfo activityInfo = JsonUtil.fromJson(object.toString(), DalsazaActivityInfo.class);
						activitys.add(activityInfo);
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		if (activitys != null && !activitys.isEmpty())
			goodsInfoEntity.setActivitys(activitys);
		if (goodsInfoEntity != null)
			Logger.logInfo(TAG, "obtainSkuGoodsInfoEntity info" + goodsInfoEntity.toString());
		
		String otherShows = cursor.getString(cursor.getColumnIndex(TrolleyColumns.OTHER_SHOW));
		JSONArray otherShowArray;
		List<String> otherShow = new ArrayList<String>();
		try
		{
			
			// A null column is parsed as an empty array, so the entity always gets a non-null
			// list; each element is kept as its object's JSON text.
			otherShowArray = new JSONArray(otherShows != null ? otherShows : "[]");
			for (int i = 0; i < otherShowArray.length(); i++)
			{
				JSONObject object = otherShowArray.getJSONObject(i);
				if (object != null)
				{
					otherShow.add(object.toString());
				}
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		goodsInfoEntity.setOtherShow(otherShow);
		return goodsInfoEntity;
	}
	
	/**
	 * 通过sku_code查找商品
	 */
	public SkuGoodsInfoEntity queryBySkuCode(String sku_code)
	{
		SkuGoodsInfoEntity goodsInfoEntity = null;
		Cursor cursor;
		String sqlCmd = null;
		try
		{
			if (sku_code != null && !sku_code.isEmpty())
			{
				// The sku code is bound as an argument rather than joined into the SQL string.
				sqlCmd = "select * from " + TrolleyColumns.TABLE_NAME + " where " + TrolleyColumns.SKU_CODE + "=?";
				cursor = database.rawQuery(sqlCmd, new String[]{sku_code});
				if (cursor.moveToFirst())
				{
					goodsInfoEntity = cursorToEntity(cursor);
				}
				cursor.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			goodsInfoEntity = null;
		}
		return goodsInfoEntity;
	}
	
	/**
	 * Unlike queryBySkuCode this catches nothing, so a query error reaches the calling
	 * transaction's catch and rolls it back.
	 */
	private SkuGoodsInfoEntity queryBySkuCodeWithDb(SQLiteDatabase db, String sku_code)
	{
		SkuGoodsInfoEntity goodsInfoEntity = null;
		Cursor cursor = null;
		String sqlCmd = null;
		if (db == null)
			throw new IllegalStateException("db is null");
		if (sku_code != null && !sku_code.isEmpty())
		{
			sqlCmd = "select * from " + TrolleyColumns.TABLE_NAME + " where " + TrolleyColumns.SKU_CODE + "=?";
			cursor = db.rawQuery(sqlCmd, new String[]{sku_code});
			if (cursor.moveToFirst())
			{
				goodsInfoEntity = cursorToEntity(cursor);
			}
			cursor.close();
			if (goodsInfoEntity != null)
				Logger.logInfo(TAG, "通过sku_code查找商品 sku_code=" + sku_code + " info=" + goodsInfoEntity.toString());
		}
		return goodsInfoEntity;
	}
	
	/**
	 * 清空购物车表
	 */
	public boolean clearAll()
	{
		Logger.logInfo(TAG, "清空本地购物车列表 clearShopTrolley");
		// Returns true only when delete reports a nonzero count, so an already empty table gives
		// false.
		int temp = database.delete(TrolleyColumns.TABLE_NAME, null, null);
		boolean isSuccess = false;
		if (temp == 0)
			isSuccess = false;
		else
		{
			isSuccess = true;
			Logger.logInfo(TAG, "清空本地购物车列表 clearShopTrolley temp=" + temp);
		}
		return isSuccess;
	}
	
	/**
	 * 将SkuGoodsInfoEntity对象封装成ContentValues对象
	 * @param flag 为true时写入当前时间戳
	 * @return ContentValues
	 */
	private ContentValues toContentValues(SkuGoodsInfoEntity goodsInfoEntity, boolean flag)
	{
		if (goodsInfoEntity != null)
			Logger.logInfo(TAG, "将SkuGoodsInfoEntity封装成ContentValues info=" + goodsInfoEntity.toString() + "  flag=" + flag);
		ContentValues contentValues = new ContentValues();
		contentValues.put(TrolleyColumns.AREA_CODE, goodsInfoEntity.getArea_code());
		contentValues.put(TrolleyColumns.LIMIT_ORDER_NUM, goodsInfoEntity.getLimit_order_num());
		contentValues.put(TrolleyColumns.PIC_URL, goodsInfoEntity.getPic_url());
		contentValues.put(TrolleyColumns.PRODUCT_CODE, goodsInfoEntity.getProduct_code());
		contentValues.put(TrolleyColumns.SALES_INFO, goodsInfoEntity.getSales_info());
		contentValues.put(TrolleyColumns.SALES_TYPE, goodsInfoEntity.getSales_type());
		contentValues.put(TrolleyColumns.SKU_CODE, goodsInfoEntity.getSku_code());
		contentValues.put(TrolleyColumns.SKU_NAME, goodsInfoEntity.getSku_name());
		contentValues.put(TrolleyColumns.SKU_NUM, goodsInfoEntity.getSku_num());
		contentValues.put(TrolleyColumns.SKU_PRICE, goodsInfoEntity.getSku_price());
		contentValues.put(TrolleyColumns.FLAG_PRODUCT, goodsInfoEntity.getFlag_product());
		contentValues.put(TrolleyColumns.FLAG_STOCK, goodsInfoEntity.getFlag_stock());
		contentValues.put(TrolleyColumns.SKU_STOCK, goodsInfoEntity.getSku_stock());
		contentValues.put(TrolleyColumns.FLAG_THE_SEA, goodsInfoEntity.getFlagTheSea());
		contentValues.put(TrolleyColumns.CHOOSE_FLAG, goodsInfoEntity.getChooseFlag());
		// true stamps the row with the current time in milliseconds; false leaves the column out
		// so an update keeps the old value.
		if (flag)
			contentValues.put(TrolleyColumns.TIME_STAMP, System.currentTimeMillis());
		contentValues.put(TrolleyColumns.OPTION, goodsInfoEntity.getOption());
		List<PropertyinfoForSku> sku_property = goodsInfoEntity.getSku_property();
		// The three list fields are stored as JSON text and read back by cursorToEntity; a null
		// list stores a null column.
		contentValues.put(TrolleyColumns.SKU_PROPERTY, sku_property != null ? JsonUtil.toJson(sku_property) : null);
		List<DalsazaActivityInfo> activityInfos = goodsInfoEntity.getActivitys();
		contentValues.put(TrolleyColumns.ACTIVITYS, activityInfos != null ? JsonUtil.toJson(activityInfos) : null);
		List<String> otherShow = goodsInfoEntity.getOtherShow();
		contentValues.put(TrolleyColumns.OTHER_SHOW, otherShow != null ? JsonUtil.toJson(otherShow) : null);
		return contentValues;
	}
	
	/**
	 * 批量修改多个商品的数量
	 * @param skuCodes 商品sku_code列表
	 * @param sku_num 新数量
	 * @return boolean  true:表示修改成功    false:表示修改失败
	 */
	public boolean updateSkuNumByCodes(List<String> skuCodes, int sku_num)
	{
		boolean isSuccess = false;
		try
		{
			// Begun inside the try, so a null skuCodes list is caught and the finally still ends
			// the transaction.
			database.beginTransaction();
			SkuGoodsInfoEntity goodsInfoEntity;
			for (String skuCode : skuCodes)
			{
				goodsInfoEntity = queryBySkuCodeWithDb(database, skuCode);
				if (goodsInfoEntity != null)
				{
					goodsInfoEntity.setSku_num(sku_num);
					goodsInfoEntity.setOption(TrolleyColumns.OPTION_CHANGED);
					isSuccess = updateGoodsWithDb(database, goodsInfoEntity, true);
				} else
				{
					// 找不到商品时不提交事务
					return false;
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e)
		{
			e.printStackTrace();
			isSuccess = false;
		} finally
		{
			if (database != null)
				database.endTransaction();
		}
		// The result reflects the last update only, and an empty list commits nothing and returns
		// false.
		return isSuccess;
	}
	
	/**
	 * 在事务中保存最新的商品  是要从头添加进去的，所以原来的记录都要被清空
	 */
	public void replaceAllGoods(List<SkuGoodsInfoEntity> list)
	{
		Logger.logInfo(TAG, "replaceAllGoods");
		// clearAll runs inside the same transaction as the insert, so if the insert rolls back,
		// the old rows are kept. A null or empty list just empties the table.
		database.beginTransaction();
		try
		{
			clearAll();
			// The insert result is only logged; this method returns nothing, so a failed replace
			// cannot be seen by the caller.
			boolean isSuccess = insertGoodsList(list);
			Logger.logInfo(TAG, "insertGoodsList =" + isSuccess);
			database.setTransactionSuccessful();
		} finally
		{
			database.endTransaction();
		}
	}
}
