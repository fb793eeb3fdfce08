/*
 * Passes the current collect state to onCollectGoodsClick, using 0 when no goods are loaded yet.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.view.View;

/**
 * 收藏按钮：按商品当前收藏状态收藏或取消
 */
class CollectListener implements View.OnClickListener {

	final GoodsDetailActivity activity;

	CollectListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCollectGoodsClick(activity.mGoods == null ? 0 : activity.mGoods.getCollectionProduct());
	}
}
