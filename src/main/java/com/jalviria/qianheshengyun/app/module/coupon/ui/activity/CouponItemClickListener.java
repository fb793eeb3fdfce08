/*
 * Forwards list-row clicks in UseCouponActivity to its ItemClickCallback. Every click is logged,
 * but it is passed on only when a callback has been set and the row id equals 3.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import app.utils.Logger;

class CouponItemClickListener implements AdapterView.OnItemClickListener{

    final UseCouponActivity activity;

    CouponItemClickListener(UseCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
        Logger.logInfo(UseCouponActivity.TAG, "item被点击");
        if (activity.mOnClickItemCallBack != null && id == 3L) {
            // The long row id is narrowed to int for the callback's second argument.
            activity.mOnClickItemCallBack.onItemChosen(itemPosition, (int) id);
        }
    }
}
