/*
 * Marks a class with its database table name, kept at runtime so it can be read through
 * reflection.
 */
package com.jalviria.qianheshengyun.app.dao.db.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)  
@Retention(RetentionPolicy.RUNTIME)   
public @interface TableName {
	public String name();  
}
