/*
 * Shows the connection-timeout toast when CouponQueryCallback sends a message after a failed
 * query, but only while the fragment is added, so getActivity() returns an activity.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;

class CouponListTimeoutHandler extends Handler {
    final CouponListFragment fragment;

    CouponListTimeoutHandler(CouponListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.isAdded())
        {
            ToastUtil.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.connectTimeOut));
        }
    }
}
