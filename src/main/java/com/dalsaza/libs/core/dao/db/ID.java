/*
 * Marks an entity's key field; DaoSupport matches it to the _id column and, when autoIncrement is
 * true, leaves it out of inserts and updates.
 */
package com.dalsaza.libs.core.dao.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ID {
    
    boolean autoIncrement();
}
