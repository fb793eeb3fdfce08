/*
 * Handles the reply to a collect or uncollect request for the goods detail page.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.content.Context;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.utils.JsonUtil;
import toast.ToastUtil;

/**
 * 收藏/取消收藏请求回调
 */
class CollectGoodsCallback extends AsyncHttpResponseHandler {

	final GoodsDetailActivity activity;
	private final Context context;
	/** 1收藏，0取消收藏 **/
	private final int operateType;

	CollectGoodsCallback(GoodsDetailActivity activity, Context context, int operateType) {
		this.activity = activity;
		this.context = context;
		this.operateType = operateType;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// Cleared first on both success and failure, so isCollectting never stays set after a
		// reply.
		activity.isCollectting = false;
		BaseResponse response = JsonUtil.fromJson(content, BaseResponse.class);
		if (response == null) {
			ToastUtil.showText(context, context.getString(R.string.error_net));
		} else if (response.getResultCode() != 1) {
			ToastUtil.showText(context, response.getResultMessage());
		} else {
			if (activity.mGoods != null) {
				// operateType becomes the new state, e.g. 1 after collecting, which is what
				// CollectListener reads on the next click.
				activity.mGoods.setCollectionProduct(operateType);
			}
			activity.mAdapter.notifyDataSetChanged();
			ToastUtil.showText(context, context.getString(operateType == 1 ? R.string.collect_success
					: R.string.collect_cancel));
			// 网页登录后回来，刷新详情
			if (activity.isFromLoginWeb) {
				// Cleared before requesting, so the detail refresh happens once.
				activity.isFromLoginWeb = false;
				activity.requestGoodsDetail();
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		activity.isCollectting = false;
		ToastUtil.showText(context, context.getString(R.string.error_net));
	}
}
