/*
 * Maps annotated model objects to rows of one SQLite table by reflection. A concrete subclass
 * fixes the model type as its generic argument and supplies the DbHelper, and the constructor
 * opens a writable database that every operation shares. Writes go through fillValues, which turns
 * @Column fields into ContentValues. Reads build a fresh model for each cursor row with newEntity
 * and fill it with readEntity. The table name comes from the model's @TableName, and rows are
 * keyed on the _id column, which is matched against the text of the @ID field.
 */
package com.dalsaza.libs.core.dao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作封装
 */
public abstract class DaoSupport<M> implements Dao<M> {
    
	protected Context context;
	protected DbHelper dbHelper;
    /**
     * Opened once in the constructor; every query and write runs on this handle.
     */
    protected SQLiteDatabase database;
    
    private static final String TAG = "DAOSupport";
    
    /**
     * createDbHelper is called from the constructor, before subclass field initializers have run,
     * so implementations must build the helper only from the context argument. Opening the
     * writable database here triggers the helper's onCreate or onUpgrade on first use.
     */
    public DaoSupport(Context context) {
        this.context = context;
        this.dbHelper = createDbHelper(context);
        this.database = dbHelper.getWritableDatabase();
    }
    
    protected abstract DbHelper createDbHelper(Context context);
    
    @Override
    public long insert(M entity) {
    	ContentValues values = new ContentValues();
        fillValues(entity,values);
        // Returns the new row id, or -1 when SQLite rejects the insert; null fields and
        // auto-increment keys are absent from the values.
        return database.insert(getTableName(), null,values);
    }
    
    @Override
    public int update(M entity) {
    	ContentValues values = new ContentValues();
        fillValues(entity, values);
        // Matches the row on _id using the text of the @ID field, e.g. id 7 gives the argument
        // "7". An auto-increment key is left out of the values, so it is not rewritten.
        return database.update(getTableName(), values, "_id=?", 
        		new String[] { getIdValue(entity) });
    }

    @Override
    public int delete(Serializable id) {
        // Concatenating with an empty string turns any id into its text form, e.g. 5L becomes "5",
        // for the _id match; returns the number of rows removed.
        return database.delete(getTableName(), "_id=?", new String[] {id + ""});
    }
    
    @Override
    public List<M> queryAll() {
    	// Returns null only when the cursor is null; a table with no rows gives an empty list.
    	List<M>  list = null;
    	Cursor cursor = database.query(getTableName(), null, null, null, null, null, null);
    	if (cursor != null) {
    		list = new ArrayList<M>();
    		while (cursor.moveToNext()) {
    			M entity = newEntity();
    			readEntity(cursor, entity);
    			list.add(entity);
    		}
    		cursor.close();
    	}
    	return list;
    }
    
    @Override
    public List<M> query(String selection, String[] selectionArgs, String orderBy) {
    	// Selects every column; selection and orderBy are raw SQL fragments whose ? placeholders
    	// are bound from selectionArgs.
    	return queryWithClause(null, selection, selectionArgs, null, null, orderBy);
    }
    
    public List<M> queryColumns(String[] columns, String selection,
    		String[] selectionArgs, String orderBy) {
    	// Fields whose column is not among the selected ones keep their constructed values,
    	// because readEntity skips columns absent from the cursor.
    	return queryWithClause(columns, selection, selectionArgs, null, null, orderBy);
    }

    public List<M> queryWithClause(String[] columns, String selection,
    		String[] selectionArgs, String groupBy, String having, String orderBy) {
    	// A null columns, groupBy or having omits that clause, so query and queryColumns differ
    	// only in which arguments they fix.
    	Cursor cursor = database.query(getTableName(), columns, selection, selectionArgs, groupBy, having, orderBy);
    	if (cursor != null) {
    		List<M>  list = new ArrayList<M>();
    		while (cursor.moveToNext()) {
    			M entity = newEntity();
    			readEntity(cursor, entity);
    			list.add(entity);
    		}
    		cursor.close();
    		return list;
    	}
    	return null;
    }
    
    protected String getTableName() {
        // Builds a throwaway model instance just to read its class annotation, so each call costs
        // a reflective construction; a model without @TableName yields an empty table name.
        M m = newEntity();
        TableName tablename = m.getClass().getAnnotation(TableName.class);
        if (tablename != null) {
            return tablename.name();
        } else {
            return "";
        }
    }
    
    private void fillValues(M m, ContentValues values) {
        // Only fields declared on the model class itself are scanned, so @Column fields inherited
        // from a superclass are neither written nor read.
        Field[] fields = m.getClass().getDeclaredFields();
        for (Field field : fields) {
        	field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                String columnName = column.name();
                try {
                    Object rawValue = field.get(m);
                    if (rawValue == null) {
                        // A null field is left out entirely, so on update the stored column keeps
                        // its old value rather than being cleared.
                        continue;
                    }
                    // Every value is put as text via toString, e.g. int 3 becomes "3" and boolean
                    // true becomes "true"; SQLite's column affinity then decides the stored type.
                    String columnValue = rawValue.toString();
                    ID id = field.getAnnotation(ID.class);
                    if (id != null) {
                        // 如果是主键，判断是否是自动增长的。如果是自动增长主键，忽略。
                        if (!id.autoIncrement()) {
                            values.put(columnName, columnValue);
                        }
                    } else {
                        values.put(columnName, columnValue);
                    }
                } catch (IllegalArgumentException e) {
                    // A field that cannot be read is printed and skipped; the remaining fields are
                    // still written.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private M newEntity() {
        // Reads the model type from the generic superclass of the runtime class. The concrete DAO
        // must therefore extend DaoSupport<Model> directly with a concrete class argument, and the
        // model needs an accessible no-argument constructor. When either condition fails, the
        // method returns null.
        Class<?> clazz = this.getClass();
        // Logs the DAO class name on every call, which happens once per row read and once per
        // table-name lookup.
        Log.i(TAG, clazz.getName());
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType ptype = (ParameterizedType) type;
            Type[] types = ptype.getActualTypeArguments();
            Class<?> modelClass = (Class<?>) types[0];
            try {
                @SuppressWarnings("unchecked")
                M m = (M) modelClass.newInstance();
                return m;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    private void readEntity(Cursor cursor, M m) {
        Class<?> clazz = m.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                String columnName = column.name();
                // Columns absent from the cursor, as with a narrowed queryColumns selection, leave
                // the field untouched.
                int columnIndex = cursor.getColumnIndex(columnName);
                if (columnIndex == -1) {
                    continue;
                }
                Object columnValue;
                // Only int and long fields are read numerically; every other field type receives
                // the column's string. Such fields must accept a String, or the set below raises
                // IllegalArgumentException, which is printed while the field keeps its constructed
                // value.
                if (field.getType() == int.class) {
                    columnValue = cursor.getInt(columnIndex);
                } else if (field.getType() == long.class) {
                    columnValue = cursor.getLong(columnIndex);
                } else {
                    columnValue = cursor.getString(columnIndex);
                }

                try {
                    field.set(m, columnValue);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private String getIdValue(M m) {
        // Returns the text of the first @ID field found, or an empty string when the model has
        // none.
        Class<?> clazz = m.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            ID id = field.getAnnotation(ID.class);
            if (id != null) {
                try {
                    return field.get(m).toString();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
