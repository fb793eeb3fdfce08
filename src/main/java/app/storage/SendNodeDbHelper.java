/*
 * Creates and opens the local SQLite file that queues encoded events until they are uploaded.
 * onCreate runs only when the file does not exist yet and builds the one send-node table.
 * SendNodeStore builds a new helper for each read, write or delete and closes it again afterwards.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.support.Logger;

public class SendNodeDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "sdk_collectdata.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for an existing file instead of onCreate.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE_SEND_NODE = "table_send_node";

    public static final String COLUMN_ID = "_id";
    /**
     * 发射的数据
     */
    public static final String COLUMN_SEND_DATA = "send_data";
    /**
     * event接收的时间
     */
    public static final String COLUMN_TIME = "time";
    /**
     * event扩展字段
     */
    public static final String COLUMN_EVENT_EXT = "event_ext";

    public static final String COLUMN_EVENT_FROM = "event_from";

    public static final String COLUMN_EVENT_PARENT = "event_parent";

    public SendNodeDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建发送数据表
        String createTable = buildCreateTableSql(TABLE_SEND_NODE);
        Logger.info("sql: createTable sql: " + createTable);
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Produces "CREATE TABLE IF NOT EXISTS table_send_node (_id INTEGER PRIMARY KEY autoincrement
     * ,send_data VARCHAR ,time VARCHAR ,event_ext VARCHAR)". The trailing numbers give each
     * column's index in that order.
     */
    private String buildCreateTableSql(String tableName) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so ascending _id order
        // is also insertion order.
        sb.append(COLUMN_ID).append(" INTEGER PRIMARY KEY autoincrement ,");// 0
        sb.append(COLUMN_SEND_DATA).append(" VARCHAR ,");// 1
        sb.append(COLUMN_TIME).append(" VARCHAR ,");// 2
        sb.append(COLUMN_EVENT_EXT).append(" VARCHAR");// 3

        sb.append(")");
        return sb.toString();
    }
}
