/*
 * Names the table an entity class maps to; DaoSupport reads it at runtime and falls back to an
 * empty name when it is absent.
 */
package com.dalsaza.libs.core.dao.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TableName {
    String name();
}
