package com.jalviria.qianheshengyun.app.entity.response;

/**
 * 收藏列表的分页数据.
 */
public class CollectPager {
}
