/*
 * Maps the checked pay-type radio button to the pay type id string that
 * OrderConfirmRequestCallback later compares to choose a payment branch, and records one analytics
 * event per choice.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Context;
import android.widget.RadioGroup;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final OrderConfirmActivity activity;

    PayTypeCheckedListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves choosedPayTypeId
        // unchanged and records no event.
        switch (checkedId) {
            case R.id.order_confrim_payzhifubao:
                activity.choosedPayTypeId = "449746280003";
                AnalyticsUtil.onEvent((Context) activity, "1394");
                break;
            case R.id.order_confrim_wechatpay:
                activity.choosedPayTypeId = "449746280005";
                AnalyticsUtil.onEvent((Context) activity, "1397");
                break;
            case R.id.order_confrim_payhuodaofukuan:
                activity.choosedPayTypeId = "449716200002";
                AnalyticsUtil.onEvent((Context) activity, "1395");
                break;
        }
    }
}
