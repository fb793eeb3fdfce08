/*
 * Empty serializable type with a fixed version id and no data.
 */
package com.jalviria.qianheshengyun.app.entity.response;

import java.io.Serializable;

/**
 * 收藏列表的分页数据.
 */
public class CollectPager implements Serializable {
	private static final long serialVersionUID = 1L;

}
