/*
 * Handles the SKU request reply for the product detail screen.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import com.jalviria.qianheshengyun.app.entity.response.SeckillResult;

import app.http.HttpCallback;
import app.http.HttpContext;
import app.utils.Logger;

/**
 * Sku网络请求接口
 * 
 * 
 */
class SkuResponseCallback extends HttpCallback {

    final ProductDetailActivity activity;

    SkuResponseCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, HttpContext context) {
        // skuDate is overwritten before the check, so a null or failed reply still replaces the
        // previous value. skudata and the views are updated only when the result code is 1.
        activity.skuDate = (SeckillResult) context.getResult();
        Logger.logDebug(ProductDetailActivity.TAG, context.getResponse() + "");
        if (activity.skuDate != null && activity.skuDate.getResultCode() == 1) {
            activity.skudata.clear();
            activity.skudata.add(activity.skuDate);
            activity.mAdapter.notifyDataSetChanged();
            // goodsList.get(0) relies on the detail reply having filled goodsList before the SKU
            // request was sent.
            activity.setDownSaleText(activity.goodsList.get(0), activity.skuDate);
            activity.setFootButton(activity.goodsList.get(0), activity.skuDate);
        }

    }

    @Override
    public void onRetry(String tag, HttpContext context) {
        // A retry hands control to onDoubleRequestComplete, which the seckill screen overrides to
        // send its own SKU request.
        activity.onDoubleRequestComplete();
    }

}
