/*
 * Creates and migrates the SQLite table that TrolleyDao reads and writes, and holds its table and
 * column names in TrolleyColumns. onCreate builds the version 1 columns and then calls onUpgrade
 * itself to add the three later columns, so a fresh install and an upgrade from version 1 end with
 * the same schema.
 */
package shop.trolley;

import app.utils.Logger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 购物车sqlite数据库帮助类    */
public class TrolleyDbHelper extends SQLiteOpenHelper
{
	
	/**
	 * Column names shared with TrolleyDao; a name changed here changes both the schema and every
	 * query.
	 */
	public class TrolleyColumns
	{
		
		public static final String ID = "_id";
		public static final String TABLE_NAME = "trolley";
		public static final String SKU_PROPERTY = "sku_property";
		public static final String ACTIVITYS = "activitys";
		public static final String SKU_NUM = "sku_num";
		public static final String SKU_PRICE = "sku_price";
		public static final String AREA_CODE = "area_code";
		public static final String SKU_NAME = "sku_name";
		public static final String PRODUCT_CODE = "product_code";
		public static final String SALES_INFO = "sales_info";
		public static final String SKU_CODE = "sku_code";
		public static final String SALES_TYPE = "sales_type";
		public static final String PIC_URL = "pic_url";
		public static final String LIMIT_ORDER_NUM = "limit_order_num";
		public static final String FLAG_STOCK = "flag_stock";
		public static final String FLAG_PRODUCT = "flag_product";
		/**
		 * The values TrolleyDao writes into flag_product when a quantity method sets the product
		 * flag.
		 */
		public static final String FLAG_PRODUCT_ON = "1";
		public static final String FLAG_PRODUCT_OFF = "0";
		public static final String SKU_STOCK = "sku_stock";
		public static final String TIME_STAMP = "time_stamp";
		public static final String OPTION = "option";
		public static final int OPTION_NONE = 0;
		/**
		 * TrolleyDao marks every row it writes with this value.
		 */
		public static final int OPTION_CHANGED = 1;
		public static final String OTHER_SHOW = "other_show";
		public static final String FLAG_THE_SEA = "flag_the_sea"; // 海淘标志
		public static final String CHOOSE_FLAG = "choose_flag"; // 选中标志
		
	}
	
	private static final String TAG = "ShopCarHelper";
	private static final String DB_NAME = "jalviria_shop_trolley.db";
	/**
	 * Raising this number makes the framework call onUpgrade with the stored version as
	 * oldVersion.
	 */
	private static final int DB_VERSION = 2;
	
	// 版本号
	private static final int VERSION_1 = 1;
	private static final int VERSION_2 = 2;
	
	// 新增字段语句
	private static final String SQL_ADD_OTHER_SHOW = "ALTER TABLE " + TrolleyColumns.TABLE_NAME + " ADD " + TrolleyColumns.OTHER_SHOW + " varchar";
	private static final String SQL_ADD_FLAG_THE_SEA = "ALTER TABLE " + TrolleyColumns.TABLE_NAME + " ADD " + TrolleyColumns.FLAG_THE_SEA + " varchar";
	private static final String SQL_ADD_CHOOSE_FLAG = "ALTER TABLE " + TrolleyColumns.TABLE_NAME + " ADD " + TrolleyColumns.CHOOSE_FLAG + " varchar";

	public TrolleyDbHelper(Context ctx)
	{
		super(ctx, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		Logger.logInfo(TAG, "创建表了吗");
		StringBuilder builder = new StringBuilder();
		builder.append("create table ");
		builder.append(TrolleyColumns.TABLE_NAME);
		builder.append("(");
		builder.append(TrolleyColumns.ID + " Integer primary key autoincrement,");
		// UNIQUE means a second row with the same sku code cannot be inserted; TrolleyDao's insert
		// then gets -1.
		builder.append(TrolleyColumns.SKU_CODE + " varchar UNIQUE,"); // 唯一商品编号
		builder.append(TrolleyColumns.SKU_NAME + " varchar,"); // 商品名称
		builder.append(TrolleyColumns.AREA_CODE + " varchar,");// 地区编码
		builder.append(TrolleyColumns.LIMIT_ORDER_NUM + " integer,");// 每次最多能购买该商品的个数
		builder.append(TrolleyColumns.PIC_URL + " varchar,");// 图片url
		builder.append(TrolleyColumns.PRODUCT_CODE + " varchar,");// 商品编号
		builder.append(TrolleyColumns.SALES_INFO + " varchar,");// 促销文案
		builder.append(TrolleyColumns.SALES_TYPE + " varchar,");// 活动类型
		builder.append(TrolleyColumns.SKU_NUM + " integer,");// 数量
		builder.append(TrolleyColumns.SKU_PRICE + " double,");// 价格
		builder.append(TrolleyColumns.SKU_PROPERTY + " varchar,");
		builder.append(TrolleyColumns.ACTIVITYS + " varchar,");
		builder.append(TrolleyColumns.OPTION + " integer,");
		builder.append(TrolleyColumns.FLAG_PRODUCT + " char,");
		builder.append(TrolleyColumns.TIME_STAMP + " long,");
		builder.append(TrolleyColumns.FLAG_STOCK + " char,");
		builder.append(TrolleyColumns.SKU_STOCK + " integer");
		builder.append(");");
		String sql = builder.toString();
		db.execSQL(sql);
		// Adds other_show, flag_the_sea and choose_flag the same way an upgrade from version 1
		// does.
		onUpgrade(db, 1, 2);
	}
	
	// onCreate 也会调用此方法来补充新增字段
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Logger.logInfo(TAG, "onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
		// Versions 1 and 2 fall through to the same three ALTER statements, which add the columns
		// added after version 1.
		switch (oldVersion)
		{
		case VERSION_1:
		case VERSION_2:
			Logger.logInfo(TAG, "zhi行了吗");
			db.execSQL(SQL_ADD_OTHER_SHOW);
			db.execSQL(SQL_ADD_FLAG_THE_SEA);
			db.execSQL(SQL_ADD_CHOOSE_FLAG);
			
			break;
		}
	}
	
}
