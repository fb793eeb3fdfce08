/*
 * Holds the picture URL for one scrolling banner image in a public field.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * banner栏的滚动图
 */
public class BannerItem {
    public String picUrl;
}
