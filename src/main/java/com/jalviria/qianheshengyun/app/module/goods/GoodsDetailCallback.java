/*
 * Handles the goods detail response by filling the page's shared state: the goods and property
 * lists, the header picture pager, the sale state, the share content and the browsing history. The
 * loading animation stops first on every outcome. A null result or a result code other than 1
 * shows the disconnected view, and a code other than 1 also toasts the server's message.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.Propertyinfo;

import java.util.Arrays;

import app.http.HttpCallback;
import app.http.HttpContext;
import toast.ToastUtil;

/**
 * 商品详情请求回调：填充列表、图片轮播、分享内容并记入浏览历史
 */
class GoodsDetailCallback extends HttpCallback {

	final GoodsDetailActivity activity;

	GoodsDetailCallback(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url, HttpContext context) {
		activity.stopAnimation();
		Goods goods = context.getResult();
		if (goods == null) {
			activity.showDisConnectionNetView(R.string.connectTimeOut);
		} else if (goods.getResultCode() != 1) {
			activity.showDisConnectionNetView(R.string.connectTimeOut);
			ToastUtil.showText(activity.getApplicationContext(), goods.getResultMessage());
		} else {
			activity.mGoods = goods;
			activity.showConnectionNetView();
			activity.mShareImageView.setEnabled(true);
			// Cleared and refilled with this one goods, since the detail rows read only the first
			// entry.
			activity.goodsList.clear();
			activity.goodsList.add(goods);
			activity.propertyList.clear();
			// A null property array leaves the list empty instead of keeping the previous goods'
			// properties.
			if (goods.getPropertyInfoList() != null) {
				activity.propertyList.addAll(Arrays.<Propertyinfo> asList(goods.getPropertyInfoList()));
			}
			activity.setViewPagerData(goods.getPcPicList());
			// 非在售商品不能购买
			activity.isSale = activity.isSale(goods.getProductStatus());
			activity.setBottomButtonStatus(activity.isSale);
			activity.shareEntity.setTitle(goods.getProductName());
			activity.shareEntity.setShareContent(goods.getProductName());
			activity.shareEntity.setContentUrl(goods.getShareUrl());
			if (goods.getMainpicUrl() != null) {
				activity.shareEntity.setPicUrl(goods.getMainpicUrl().getPicNewUrl());
			}
			activity.addReadHistory(goods);
			// Called last so the list redraws only after every field above is set.
			activity.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String url, HttpContext context) {
		activity.stopAnimation();
		activity.showDisConnectionNetView(R.string.connectTimeOut);
	}
}
