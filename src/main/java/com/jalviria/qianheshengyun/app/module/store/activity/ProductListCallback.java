package com.jalviria.qianheshengyun.app.module.store.activity;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.request.StoreListRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.ProductList;

/**
 * Holds the activity's shared request entity, so increasing pageNo here sets the page for the next
 * request.
 */
class ProductListCallback extends HttpCallback{
    final StoreMainActivity activity;
    private final StoreListRequestEntity entity;
    private final boolean isNextPage;

    ProductListCallback(StoreMainActivity activity, StoreListRequestEntity entity, boolean isNextPage){
        this.activity = activity;
        this.entity = entity;
        this.isNextPage = isNextPage;
    }
    @Override
    public void onStart(String url) {
        super.onStart(url);
        // Set at start so that LOAD_NEXT_PAGE refuses a second request while this one is in
        // flight.
        activity.currentPage = entity.pageNo;
    }
    @Override
    public void onSuccess(String url, HttpContext context) {
        super.onSuccess(url, context);
        ProductList response = (ProductList) context.getResult();
        if (response != null && response.getResultCode() == 1) {
            activity.parseData(response, isNextPage);
            activity.mStoreMainFragment.onLoadSuccess();
            // Gives the fragment the page that was just loaded, before pageNo is increased.
            activity.mStoreMainFragment.setPageInfo(entity.pageNo, response.pageNum);
            activity.totalPage = response.pageNum;
            // The page number advances only on result code 1, so a failed page is requested again
            // with the same number (onRetry lets LOAD_NEXT_PAGE ask for it).
            entity.pageNo++;
        }
        // Runs on every success callback, whatever the result code.
        activity.mStoreMainFragment.onLoadComplete();
    }

    @Override
    public void onFailure(String url, HttpContext context) {
        super.onFailure(url, context);
        activity.mStoreMainFragment.onLoadFailed();
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        super.onRetry(url, context);
        // Runs after every reply: a next page that failed or came back without result code 1
        // keeps its pageNo, so it can be asked for again.
        if (isNextPage) {
            activity.currentPage = entity.pageNo - 1;
        }
        activity.dismissDialog();
    }
}
