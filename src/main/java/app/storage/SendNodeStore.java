/*
 * Keeps encoded events in the SQLite queue and reads and removes them in batches. saveNode encodes
 * a map and inserts one row stamped with the current time. getNodes returns the oldest rows by
 * _id, up to a limit, and deleteNodes removes rows by id once the caller has handled them. The
 * public methods are synchronized on the instance, and each one opens and closes its own
 * connection.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import analytics.EventEncoder;

import com.dalsaza.sdk.model.DBNodeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.support.Logger;

public class SendNodeStore {
    private static SendNodeStore instance;

    /**
     * The single instance is created on the first call and reused afterwards.
     */
    public static SendNodeStore getInstance() {
        if (null == instance) {
            instance = new SendNodeStore();
        }
        return instance;
    }

    private SendNodeStore() {
    }
    /**
     * Only the encoded map is stored. The result of the insert, the new row id or -1 on failure,
     * is logged but never returned.
     */
    public synchronized void saveNode(Context mContext, String orginEventCode, HashMap<String, Object> map) {
    	String events = EventEncoder.encode(map);
        Logger.info("datebase===>>> saveNode  result: " + insertNode(mContext, events) + " events: " + events);
    }

    public synchronized List<DBNodeModel> getNodes(Context mContext, int dbNumber) {
        return queryNodes(mContext, dbNumber);
    }

    /**
     * 插入event
     */
    private long insertNode(Context mContext, String str) {

        // 创建ContentValues对象作为输入参数
        ContentValues values = new ContentValues();

        values.put(SendNodeDbHelper.COLUMN_SEND_DATA, str);

        // 获取当前时间
        long current = System.currentTimeMillis();

        // Epoch milliseconds go into a VARCHAR column, so queryNodes reads them back as their
        // decimal text.
        values.put(SendNodeDbHelper.COLUMN_TIME, current);

        // event_ext is always written as an empty string.
        values.put(SendNodeDbHelper.COLUMN_EVENT_EXT, "");

        SendNodeDbHelper helper = new SendNodeDbHelper(mContext);
        SQLiteDatabase database = helper.getWritableDatabase();

        long result = database.insert(SendNodeDbHelper.TABLE_SEND_NODE, null, values);

        // 关闭数据库
        helper.close();
        database.close();
        return result;
    }

    /**
     * @param dbNumber
     *            最多读取的条数
     * @return 查询到的数据
     */
    private List<DBNodeModel> queryNodes(Context mContext, int dbNumber) {
        // This stays null when the table has no rows, so callers get null rather than an empty
        // list.
        List<DBNodeModel> doList = null;
        // 指定select column
        String[] columns = { SendNodeDbHelper.COLUMN_ID, SendNodeDbHelper.COLUMN_SEND_DATA,
                             SendNodeDbHelper.COLUMN_TIME, SendNodeDbHelper.COLUMN_EVENT_EXT };

        // 拼selection where
        String selection = null;

        // 拼参数
        String selectionArgs[] = null;

        SendNodeDbHelper dbHelper = new SendNodeDbHelper(mContext);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // 执行query

        // 按_id排序,限制条数
        String orderBy = SendNodeDbHelper.COLUMN_ID + " asc limit " + dbNumber + " offset 0";
        Cursor cursor = db.query(SendNodeDbHelper.TABLE_SEND_NODE, columns, selection, selectionArgs, null, null,
            orderBy);
        // 遍历并将行数据保存在DO中
        Logger.info("datebase===>>> begin read event from database, count: " + cursor.getCount());
        // 游标重定向到第一行
        if (cursor.moveToFirst()) {

            doList = new ArrayList<DBNodeModel>();

            DBNodeModel eventDO;

            do {
                eventDO = new DBNodeModel();
                // The _id is read as text, and deleteNodes puts it back into its IN list
                // unchanged.
                eventDO.id = cursor.getString(cursor.getColumnIndex(SendNodeDbHelper.COLUMN_ID));
                eventDO.data = cursor.getString(cursor.getColumnIndex(SendNodeDbHelper.COLUMN_SEND_DATA));
                eventDO.time = cursor.getString(cursor.getColumnIndex(SendNodeDbHelper.COLUMN_TIME));
                eventDO.ext = cursor.getString(cursor.getColumnIndex(SendNodeDbHelper.COLUMN_EVENT_EXT));
                doList.add(eventDO);

                Logger.info("datebase===>>> getNode eventData is :" + eventDO.data);
            } while (cursor.moveToNext());
        }

        // 关闭cursor
        cursor.close();
        // 关闭数据库
        dbHelper.close();

        db.close();

        return doList;

    }

    /**
     * 根据id删除表数据
     */
    public synchronized void deleteNodes(Context mContext, List<DBNodeModel> doList) {
        // Returns before opening the database when there is nothing to delete, so an empty "in()"
        // clause is never built.
        if (null == doList || doList.isEmpty()) return;
        StringBuffer ids = new StringBuffer();
        StringBuffer events = new StringBuffer();
        for (int i = 0; i < doList.size(); i++) {
            // The separator goes before every id except the first. For example, ids 3, 4 and 7
            // build "3, 4, 7", and the clause becomes "_id in(3, 4, 7)".
            if (!TextUtils.isEmpty(ids)) {
                ids.append(", ");
            }
            ids.append(doList.get(i).id);
            events.append(" [" + doList.get(i).data + "]");
        }
        SendNodeDbHelper helper = new SendNodeDbHelper(mContext);
        SQLiteDatabase db = helper.getWritableDatabase();
        // 拼where
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(SendNodeDbHelper.COLUMN_ID).append(" in(").append(ids).append(")");
        // 拼参数
        String whereArgs[] = null;
        // 删除数据库
        int result = db.delete(SendNodeDbHelper.TABLE_SEND_NODE, whereClause.toString(), whereArgs);
        Logger.info("DataBabse===>>> deleteEvent <<<======" + "\n[_id:]" + whereClause.toString() + "\n[event:]"
                    + events + "\n[result:]" + result);
        // 关闭数据库
        helper.close();
        db.close();
    }
}
