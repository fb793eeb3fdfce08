package com.jalviria.qianheshengyun.app.entity;

/**
 * Base type of the rows shown in the goods detail list.
 */
public class BaseRowItem {
}
