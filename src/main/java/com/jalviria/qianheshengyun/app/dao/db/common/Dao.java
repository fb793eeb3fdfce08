package com.jalviria.qianheshengyun.app.dao.db.common;

import java.io.Serializable;
import java.util.List;

/**
 * Typed data access for one entity class. Rows are identified by the "_id" column.
 */
public interface Dao<M> {

	/**
	 * @category 插入表
	 * @param m
	 * @return long
	 */
	public long insert(M m);

	/**
	 * @category 更新表
	 * @param m
	 * @return int
	 */
	public int update(M m);

	/**
	 * @category删除表
	 * @param id
	 * @return int
	 */
	public int delete(Serializable id);

	/**
	 * @category 查询所有
	 * @return List<M>
	 */
	public List<M> queryAll();

	/**
	 * @category 通配条件查询
	 * @param whereClause
	 * @param whereArgs
	 * @return List<M>
	 */
	public List<M> query(String whereClause, String[] whereArgs, String orderBy);

}
