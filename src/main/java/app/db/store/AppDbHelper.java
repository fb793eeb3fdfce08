/*
 * Opens the app's SQLite database through SQLiteOpenHelper, keeping one shared helper made on the
 * first getInstance call, and holds the table names and SQL that build and change the tables. On a
 * new database onCreate creates the goods, search and contacts tables. On an older version
 * onUpgrade rebuilds the search table for versions before 4 and adds the sales volume, stock and
 * activity columns to the goods table for versions before 5. The DAO classes work on the
 * SQLiteDatabase this helper yields and use its table-name constants.
 */
package app.db.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDbHelper extends SQLiteOpenHelper {
	public static final String TABLE_GOODS = "DB_GOODS";//商品缓存表
	public static final String TABLE_CONTACTS = "DB_CONTACTS";//号码缓存表
	public static final String TABLE_CITYS = "DB_CITYS";//城市数据库列表
	public static final String TABLE_SEARCH = "TB_SERACH";
	public static final String TABLE_IMAGE_DATA="IMAGE_DATA";
    public static final String COLUMN_ID="_ID";
	public static final String COLUMN_BLOB="T_BLOB";

	private static final String DB_NAME = "APP_JIAYOU_DB"; // 数据库名字
	private static final int OLD_VERSION = 4;
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade with the stored
	 * version as oldVersion, so every new change needs its own version check there.
	 */
	private static final int DB_VERSION = 5; // 数据库版本，用于升级
	private static final int CURRENT_VERSION = 5; // 当前数据库版本
	private static final String CREATE_SEARCH_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SEARCH
			+ " (_id Integer primary key autoincrement, serach_key varchar, serach_time long)";

	//sales_volume销量 flag_stock库存标识 activities商品活动信息

	//修改表的字段-商品缓存表
	private static final String ALTER_GOODS_SALES_VOLUME = "ALTER TABLE "+TABLE_GOODS+" ADD sales_volume INTEGER";//增加销量字段
	private static final String ALTER_GOODS_ACTIVITIES = "ALTER TABLE "+TABLE_GOODS+" ADD activities VARCHAR";//增加活动字段
	private static final String ALTER_GOODS_FLAG_STOCK = "ALTER TABLE "+TABLE_GOODS+" ADD flag_stock VARCHAR";//增加库存标识字段

	private static AppDbHelper instance = null; // 管理类的唯一对象

	//添加IMAGE图片的数据库
	private String CREATE_IMAGE_TABLE="Create table "+TABLE_IMAGE_DATA+"("+COLUMN_ID+" INTEGER DEFAULT '1' NOT NULL PRIMARY KEY AUTOINCREMENT ," +
			COLUMN_BLOB+" BLOB );";

	/**
	 * This schema already has the three columns the ALTER statements add; a new install at version
	 * 5 never runs them, and running them against it would fail on the duplicate columns.
	 */
	private static final String CREATE_GOODS_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_GOODS
			+" (id INTEGER PRIMARY KEY autoincrement,"// 主键
			+ "goods_name VARCHAR," // 商品名称
			+ "goods_num VARCHAR," // 商品编号
			+ "market_price VARCHAR," // 市场价格
			+ "vipuser_price VARCHAR,"// 惠享价
			+ "img_url VARCHAR," // 图片路径
			+ "tag VARCHAR," // 商品标签
			+ "sales_volume INTEGER,"// 销量
			+ "activities VARCHAR,"// 活动
			+ "flag_stock VARCHAR)"; // 有货/无货
	private static final String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS "
			+TABLE_CONTACTS
			+" (id INTEGER PRIMARY KEY autoincrement," 
			+ "contacts_num VARCHAR)"; 
	
	private static final String CREATE_CITYS_TABLE = "CREATE TABLE IF NOT EXISTS"
			+TABLE_CITYS
			+ "(id INTEGER PRIMARY KEY autoincrement,"
			+ "name VARCHAR,"
			+"pcode VARCHAR)";
	
	private AppDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	// 单例
	public static AppDbHelper getInstance(Context context) {
		// Only the first call creates the helper; later calls return it and ignore their context.
		if (instance == null) {
			instance = new AppDbHelper(context);
		}
		return instance;
	}

	public void closeWritableDatabase() {
		// getWritableDatabase opens the database if it is not open, and a later call reopens it
		// after this close.
		SQLiteDatabase db = this.getWritableDatabase();
		db.close();
	}

	public void runSql(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	/**
	 * Only tableName shapes the statement; the version arguments are not read.
	 */
	public void dropTable(SQLiteDatabase db, int oldVersion, int newVersion,
			String tableName) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}
	public void runAlterSql(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        //创建管理商品的表
		runSql(db, CREATE_GOODS_TABLE);
		// 初始化搜索
		runSql(db, CREATE_SEARCH_TABLE);
		runSql(db, CREATE_CONTACTS_TABLE);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// The checks are cumulative: a database at version 3 runs both blocks, one at version
			// 4 only adds the goods columns.
			if (newVersion > oldVersion) {
				if (oldVersion < 4) {
                    //删除搜索表，重新创建
					db.execSQL(" DROP TABLE  IF EXISTS "+TABLE_SEARCH);
					runSql(db, CREATE_SEARCH_TABLE);
				}
				if (oldVersion < 5) {
					//增加字段，修改表结构
					runAlterSql(db, ALTER_GOODS_SALES_VOLUME);
					runAlterSql(db, ALTER_GOODS_FLAG_STOCK);
					runAlterSql(db, ALTER_GOODS_ACTIVITIES);

				}

		}
	}
}
