/*
 * Applies a seckill response to ProductDetailSeckillActivity by writing its package-visible fields
 * directly. On success it points the countdown button at the popup, if there is one, starts the
 * countdown from the response and syncs timing through wucha. Once goods are loaded, it makes the
 * response the single SKU entry and refreshes the list, sale text and footer button. On retry it
 * passes the stored requestTime and the current time to differenceTime.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import com.jalviria.qianheshengyun.app.entity.response.SeckillResult;

import app.http.HttpCallback;
import app.http.HttpContext;

class SeckillRequestCallback extends HttpCallback {
    final ProductDetailSeckillActivity activity;

    SeckillRequestCallback(ProductDetailSeckillActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onSuccess(String str, HttpContext context) {
        super.onSuccess(str, context);
        // A null result skips every update, leaving the button and list as they were.
        SeckillResult result = (SeckillResult) context.getResult();
        if (result != null) {
            if (this.activity.mPopView != null) {
                this.activity.seckill_bt.setSeckillListenter(this.activity.mPopView);
            }
            if (result != null) {
                this.activity.seckill_bt.startCountdown(result.getLimitSecond() * 10L, result.getButtonText(), result.getBuyStatus());
            }
            this.activity.wucha(this.activity.seckill_bt.getCurrentTime(), result.getLimitSecond());
            // With no goods loaded skudata is left unchanged; otherwise it holds exactly this one
            // result afterwards.
            if (this.activity.goodsList != null && this.activity.goodsList.size() > 0) {
                this.activity.skudata.clear();
                this.activity.skudata.add(result);
                this.activity.mAdapter.notifyDataSetChanged();
                this.activity.setDownSaleText(this.activity.goodsList.get(0), result);
                this.activity.setFootButton(this.activity.goodsList.get(0), result);
            }
        }
    }

    @Override
    public void onRetry(String str, HttpContext context) {
        super.onRetry(str, context);
        this.activity.differenceTime(this.activity.requestTime, System.currentTimeMillis());
    }
}
