/*
 * Keeps MyCouponActivity's tab radio group and underline views in step with the ViewPager.
 * Selecting page 0 or 1 checks the matching radio button, shows that page's underline, hides the
 * other one and logs one analytics event per page. Any other index changes nothing, and scroll
 * callbacks are ignored.
 */
package com.jalviria.qianheshengyun.app.module.coupon.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

class MyCouponPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyCouponActivity activity;

    MyCouponPageChangeListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int index, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        if (index == 0) {
            // mTableLineView needs at least two entries: entry 0 goes with btn_unused and entry 1
            // with btn_history.
            activity.radioGroup.check(R.id.btn_unused);
            activity.mTableLineView[0].setVisibility(View.VISIBLE);//显示我可用的
            activity.mTableLineView[1].setVisibility(View.INVISIBLE);
            AnalyticsUtil.onEvent(activity,"1353");

        } else if (index == 1) {
            // Same steps as page 0 with the roles swapped; the analytics event is logged here
            // before the underlines change.
            activity.radioGroup.check(R.id.btn_history);
            AnalyticsUtil.onEvent(activity,"1354");
            activity.mTableLineView[1].setVisibility(View.VISIBLE);
            activity.mTableLineView[0].setVisibility(View.INVISIBLE);
        }
    }
}
