package com.jalviria.qianheshengyun.app.entity;

/**
 * One tag of the home page tag list.
 */
public class HomeTagEntity {
}
