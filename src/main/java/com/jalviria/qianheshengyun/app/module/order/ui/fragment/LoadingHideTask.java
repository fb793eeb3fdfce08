/*
 * Runnable posted once the loading animation's total duration has passed; it sends message 1 to
 * the fragment's loadingHandler, which hides the loading view.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

class LoadingHideTask implements Runnable{
    
    final OrderListFragment fragment;
    
    LoadingHideTask(OrderListFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingMessage = fragment.loadingHandler.obtainMessage(1);
        fragment.loadingHandler.sendMessage(fragment.loadingMessage);
    }
}
