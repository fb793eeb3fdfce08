/*
 * Request helper for the product detail call. It builds the GET URL from the parameters and
 * retries tasks that have been waiting too long.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;

import app.http.filter.BaseHttpHelper;
import app.http.HttpHelper;
import app.http.RequestTask;

class ProductDetailRequest extends BaseHttpHelper {

    final ProductDetailActivity activity;

    ProductDetailRequest(ProductDetailActivity activity, HttpHelper mHttpHelper) {
        super(mHttpHelper);
        this.activity = activity;
    }

    @Override
    public String buildUrl(String url, Object params) {
        GoodsResponseEntity entity = RequestHelper.parseApiInput(params, GoodsResponseEntity.class);
        if (entity != null) {
            // With product code P100 the result is url + "?productcode=P100". If params cannot be
            // parsed into a GoodsResponseEntity, null is returned.
            return url + "?productcode=" + entity.getProductCode();
        }
        return null;
    }

    // 请求发出超过5秒时重试
    @Override
    protected RequestTask createTask(RequestTask task) {
        // startTime is in milliseconds. A task started at 10000 and checked at 15001 exceeds 5000
        // and is retried; one checked at 15000 is not.
        if (System.currentTimeMillis() - task.startTime > 5000) {
            return retryTask(task);
        }
        return super.createTask(task);
    }

}
