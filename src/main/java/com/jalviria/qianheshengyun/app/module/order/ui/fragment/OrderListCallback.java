/*
 * Receives the O2O order list response for OrderListFragment and turns it into adapter rows.
 * onSuccess merges the page with the pending store orders through mergeOrders, chooses between the
 * empty view and the content, updates the paging footer, and replaces or appends rows. networkOk
 * is cleared when the request starts and set again only in onRetry, and it gates onLazyLoad.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderListEntity;

import java.util.List;

class OrderListCallback extends HttpCallback
{
    final OrderListFragment fragment;
    
    OrderListCallback(OrderListFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

	@Override
	public void onStart(String url)
	{
	    fragment.networkOk = false;
	}
	
	@Override
	public void onFinish(String url, HttpContext context)
	{
	    
	}
	@Override
	public void onSuccess(String url, HttpContext context)
	{
	    fragment.stopLoading();
        // Loading is stopped first, then a response that arrives while the page is not visible is
        // dropped without touching the adapter.
        if (!fragment.visibleToUser){
            return;
        }
        fragment.orderListEntity = (OrderListEntity) context.getResult();
        List<OrderInfoEntity> parallelOrderList = fragment.orderListEntity.getSellerOrderList();
        List<OrderInfoEntity> eList = fragment.mergeOrders(parallelOrderList , fragment.orderListEntity.getCountPage());
        // Only on first load or refresh do a non-1 result code or an empty merged page show the
        // empty view; later pages never do.
        if (fragment.firstLoad || fragment.refreshing) {
            if (fragment.orderListEntity.getResultCode() != 1 || eList.size() == 0) {
                // 没有数据
                fragment.showEmptyView();
            }
        }
        if (fragment.orderListEntity != null) {
            // 更新下分页信息
            fragment.pullDownView.updateFooter(fragment.currentPage, fragment.orderListEntity.getCountPage());
        }
        if ((fragment.orderListEntity != null) && (eList != null)) {
            // Refresh and first load replace the adapter contents, while load-more pages are
            // appended.
            if (fragment.refreshing || fragment.firstLoad) {
                fragment.firstLoad = false;
                fragment.orderAdapter.clear();
            }
            fragment.orderAdapter.addAll(eList);
            if(fragment.scrollToTop){
            	fragment.listView.setSelection(0);
            	fragment.scrollToTop = false;
            }
        }
	}

    @Override
    public void onFailure(String url, HttpContext context)
	{
	    fragment.pullDownView.finishLoading();
        // The error view appears only when nothing has been loaded yet: no entity, page 1, still
        // the first load, and no store orders. Otherwise the current rows stay.
        if ((fragment.orderListEntity != null) || (fragment.currentPage != 1) || (!fragment.firstLoad) || (fragment.sellerOrderList.size() != 0))
        {
            return;
        }

        fragment.showErrorView();
	}
	
	@Override
	public void onRetry(String url, HttpContext context)
	{
	    fragment.networkOk = true;
	}
}
