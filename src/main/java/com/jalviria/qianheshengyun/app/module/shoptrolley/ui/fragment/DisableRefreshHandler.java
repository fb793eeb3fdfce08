/*
 * Runs UI updates for the invalid-items screen on the handler's thread. Code 1 redraws the list,
 * and code 2 closes the screen after a deletion.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;

import app.cart.ShopCartManager;

class DisableRefreshHandler extends Handler {
    private ShopTrolleyDisableFragment fragment;
    public DisableRefreshHandler(ShopTrolleyDisableFragment fragent) {
        this.fragment = fragent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sent for every cart event, so the list always reflects the manager's current invalid
            // items.
            case 1:
                fragment.adapter.notifyDataSetChanged();
                break;
            // If invalid items remain, nothing happens. When none remain, a success toast is shown
            // and the back stack is popped, but only while the fragment is still attached to an
            // activity.
            case 2:
                //删除完毕
                if (ShopCartManager.getInstance().getInvalidQuantity() == 0) {
                    if (fragment.getActivity() != null) {
                        ToastUtil.show(fragment.getActivity().getApplicationContext(), R.string.delete_success);
                        fragment.getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
        }
    }
}
