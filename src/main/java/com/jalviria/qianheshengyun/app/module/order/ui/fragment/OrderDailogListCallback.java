/*
 * Drives the order list's paging from the request lifecycle. onStart blocks further loads and
 * onRetry allows them again. onSuccess fills the adapter, and onFailure shows the network error
 * page only when nothing has ever loaded. The fragment flags firstPage, refreshing and needsReload
 * decide between replacing rows and appending them.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.dalsaza.libs.core.view.basicview.ExpandBasicView;
import com.jalviria.qianheshengyun.app.entity.OrderListEntity;

/**
 * Handles OrderDailogFragment's list response: replaces the rows on the first page or a refresh,
 * appends them on load more.
 */
class OrderDailogListCallback extends HttpCallback {

    final OrderDailogFragment fragment;

    OrderDailogListCallback(OrderDailogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String url) {
        fragment.canLoad = false;
    }

    @Override
    public void onSuccess(String url, HttpContext context) {
        // Runs before the visibility check so the loading state ends even when the result is then
        // dropped.
        fragment.showContent();
        fragment.finishLoading();
        if (!fragment.visibleToUser) {
            return;
        }
        fragment.orderListData = (OrderListEntity) context.getResult();
        OrderListEntity data = fragment.orderListData;
        // Only a first page or a refresh can leave the whole list empty. An empty later page keeps
        // the rows already shown.
        if (fragment.firstPage || fragment.refreshing) {
            if (data == null || data.getResultCode() != 1 || data.getSellerOrderList() == null || data.getSellerOrderList().size() == 0) {
                ((ExpandBasicView) fragment.getView()).showEmpty(null);
            }
        }
        if (data != null) {
            // The footer compares the current page with the server's page count.
            fragment.pullDownView.updateFooter(fragment.pageNumber, data.getCountPage());
            if (data.getSellerOrderList() != null) {
                if (fragment.refreshing || fragment.firstPage) {
                    fragment.orderAdapter.clear();
                }
                fragment.orderAdapter.addAll(data.getSellerOrderList());
                // Jumps to the top once after a reload, then lowers the flag so later pages do not
                // scroll back.
                if (fragment.needsReload) {
                    fragment.listView.setSelection(0);
                    fragment.needsReload = false;
                }
            }
        }
    }

    @Override
    public void onFailure(String url, HttpContext context) {
        fragment.pullDownView.finishLoading();
        // A failed later page or refresh keeps the rows already shown and only stops the loading
        // indicator.
        if (fragment.orderListData == null && fragment.pageNumber == 1 && fragment.firstPage) {
            fragment.showNetworkError();
        }
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        fragment.canLoad = true;
    }
}
