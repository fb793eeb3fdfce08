/*
 * Holds the goods page through a weak reference, so queued messages do not keep a finished page in
 * memory.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * 商品详情页主线程Handler，只弱引用页面
 */
class GoodsDetailHandler extends Handler {

	/**
	 * get() returns null once the page has been collected.
	 */
	final WeakReference<GoodsDetailActivity> activity;

	GoodsDetailHandler(GoodsDetailActivity activity) {
		this.activity = new WeakReference<GoodsDetailActivity>(activity);
	}
}
