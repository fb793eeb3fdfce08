/*
 * Product detail screen for tiny-store goods, reusing the base activity. It points the detail and
 * SKU requests at ApiEndpoints.storeRootUrl paths, builds their parameters with
 * buildRequestStoreParams and supplies a store-specific pay callback task. init hides the cart,
 * share and customer service icons and switches the adapter into inside mode.
 * PurchaseClickListener checks that mode to open popup variety 6 with event "1600".
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingView;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.GoodsDetailRequestEntity;
import com.jalviria.qianheshengyun.app.entity.request.ScekillRequestEntity;

import app.constants.ApiEndpoints;
import pay.PayCallbackTask;

public class ProductDetailTinyStoreActivity extends ProductDetailActivity {

    @Override
    protected void init() {
        super.init();
        mShopCarImageView.setVisibility(View.GONE);
        mShareImageView.setVisibility(View.GONE);
        mKeFuView.setVisibility(View.GONE);
        // The cast selects the OnFadingListener overload for the null argument, clearing the
        // fading listener.
        helper.setOnFadingListener((FadingView.OnFadingListener) null);
        mAdapter.setInsideMode(true);
    }

    @Override
    protected RequestParams getSkuRequestParams(ScekillRequestEntity reqEntity) {
        return RequestHelper.buildRequestStoreParams(this, reqEntity, "goods/get-sku-info");
    }

    @Override
    protected PayCallbackTask getOrderParams() {
        return new PayCallbackTask("ORDER_MANAGER", "STORE_ORDER_CONFIRM_EVENT", this, null);
    }

    @Override
    protected String getSkuRequestUrl() {
        return ApiEndpoints.storeRootUrl + "goods/get-sku-info";
    }

    @Override
    protected RequestParams getProductDetailRequestParams(GoodsDetailRequestEntity detailRequestEntity) {
        return RequestHelper.buildRequestStoreParams(this, detailRequestEntity, "goods/get-goods-info");
    }

    @Override
    protected String getProductDetailRequestUrl() {
        // This URL is also the tag CollectionApiCallback compares against to recognize the detail
        // reply.
        return ApiEndpoints.storeRootUrl + "goods/get-goods-info";
    }

}
