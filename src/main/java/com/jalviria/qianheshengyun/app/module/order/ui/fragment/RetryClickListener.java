/*
 * Click listener for the order list's error page: a tap reruns the fragment's full refresh from
 * page 1.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    
    final OrderListFragment fragment;
    
    RetryClickListener(OrderListFragment fragment){
        super();
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v){
		fragment.onRefresh();
	}
}
