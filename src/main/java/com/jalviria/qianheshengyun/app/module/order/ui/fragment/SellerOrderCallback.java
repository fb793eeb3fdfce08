/*
 * Handles the store-order response of a refresh. onSuccess keeps the list in the fragment and tags
 * each entry as a store order, and onRetry starts the O2O list request with the fragment's current
 * state.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.OrderListEntity;

class SellerOrderCallback extends HttpCallback {
    final OrderListFragment fragment;
    
    SellerOrderCallback(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(String url, HttpContext context) {
        OrderListEntity entity = (OrderListEntity)context.getResult();
        fragment.sellerOrderList = entity.getSellerOrderList();
        fragment.markStoreOrders(fragment.sellerOrderList);
        

    }
    
    @Override
    public void onRetry(String url, HttpContext context) {
        fragment.loadOrderList(fragment.orderState);
    }
}
