/*
 * Marks a field with its database column name, kept at runtime so it can be read through
 * reflection.
 */
package com.jalviria.qianheshengyun.app.dao.db.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)   
@Retention(RetentionPolicy.RUNTIME)   
public @interface Column {
	/** 数据库列名 */
	public abstract String name();   
}
