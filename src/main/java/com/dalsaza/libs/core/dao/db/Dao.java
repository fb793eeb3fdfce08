/*
 * Contract for table access over one model type: insert, delete by id, update, and list queries.
 */
package com.dalsaza.libs.core.dao.db;

import java.io.Serializable;
import java.util.List;

public interface Dao<M> {
    
	long insert(M entity);

    int delete(Serializable id);

    int update(M entity);
    
    List<M> queryAll();
    
    List<M> query(String where, String[] selectionArgs, String orderBy);
}
