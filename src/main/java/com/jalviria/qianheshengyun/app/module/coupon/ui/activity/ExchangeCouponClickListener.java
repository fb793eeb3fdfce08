/*
 * Handles the exchange button in ExchangeCouponActivity. Rapid repeat taps are ignored; otherwise
 * it logs analytics event 1357 and sends the activity's couponCode only if checkPwdInput returns
 * true.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ClickThrottle;

class ExchangeCouponClickListener implements View.OnClickListener{

    final ExchangeCouponActivity activity;

    ExchangeCouponClickListener(ExchangeCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The throttle check comes before analytics, so taps that are dropped are not counted.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        AnalyticsUtil.onEvent(activity,"1357");
        if (activity.checkPwdInput())
            activity.sendRequest(activity.couponCode);
    }
}
