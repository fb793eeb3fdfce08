/*
 * Marks an entity field with the column name that DaoSupport reads and writes it through by
 * reflection.
 */
package com.dalsaza.libs.core.dao.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();
}
