/*
 * Handles the server's reply to an order delete request: on result code 1 it removes the given
 * order from the fragment's adapter, refreshes the list and shows a success toast, otherwise it
 * only shows a failure toast.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.widget.Toast;

import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

class DeleteOrderCallback extends HttpCallback {
    
    final OrderListFragment fragment;
    private final OrderInfoEntity orderInfo;
    DeleteOrderCallback(OrderListFragment fragment, OrderInfoEntity orderInfo) {
        super();
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }
    
    @Override
    public void onSuccess(String url, HttpContext context) {
        super.onSuccess(url, context);
        // The cast relies on the request having been made with BaseResponse as the result class,
        // as OrderListFragment.deleteOrder does.
        BaseResponse response = (BaseResponse)context.getResult();
        if (response.getResultCode() == 1) {
            fragment.orderAdapter.remove(orderInfo);
            fragment.orderAdapter.notifyDataSetChanged();
            Toast.makeText(fragment.getActivity() , fragment.getResources().getString(R.string.order_delete_success), Toast.LENGTH_SHORT).show();
        }else{
	    	Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.order_delete_failed), Toast.LENGTH_SHORT).show();
        }
    }
    
}
