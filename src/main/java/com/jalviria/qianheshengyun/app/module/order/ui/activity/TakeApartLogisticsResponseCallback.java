/*
 * Fills the package logistics screen from an order trace reply. On result code 1, each
 * OrderTraceInfo becomes one tab with a numbered name and a fragment page in the view pager, and
 * the tab strip is sized by the tab count. An empty trace list turns the no-network view into a
 * no-logistics notice. onFailure shows the no-network view and hides the tabs. onFailure and
 * onRetry close the loading dialog only while the activity is not finishing.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.RegionUtils;
import com.jalviria.qianheshengyun.app.entity.trace.KJTOrderTraceBaseInfo;
import com.jalviria.qianheshengyun.app.entity.trace.OrderTraceInfo;

import java.util.List;

import app.order.OrderTabPagerAdapter;
import app.http.HttpContext;
import app.http.HttpCallback;

class TakeApartLogisticsResponseCallback extends HttpCallback {
    final TakeApartLogisticsLookActivity activity;

    TakeApartLogisticsResponseCallback(TakeApartLogisticsLookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, HttpContext result) {
        super.onSuccess(url, result);
        activity.mKJTOrderTraceBaseInfo = (KJTOrderTraceBaseInfo) result.getResult();
        // Only result code 1 is handled. Any other code leaves the screen as it was.
        if (activity.mKJTOrderTraceBaseInfo.getResultCode() == 1) {
            // The tab count is always taken from the size of the trace list.
            activity.mTabCount = activity.mKJTOrderTraceBaseInfo.getOrderTraceInfos().size();
            if (activity.mTabCount != 0) {
                activity.mLayoutTab.setVisibility(View.VISIBLE);
                List<OrderTraceInfo> mOrderTraceInfos = activity.mKJTOrderTraceBaseInfo.getOrderTraceInfos();
                for (int i = 0; i < activity.mTabCount; i++) {
                    // Each name formats the package_name string with toChineseNumber(i + 1), so
                    // numbering starts at 1. Names are appended to mTabName, so a second
                    // successful reply adds names after the earlier ones.
                    activity.mTabName.add(String.format(activity.getString(R.string.package_name),
                            RegionUtils.toChineseNumber(i + 1)));
                }
                // The first reply builds the adapter from setFragmentView's pages. Later replies
                // reuse the pager's current adapter, so setFragmentView is not called again.
                if (activity.mAdapter == null) {
                    activity.mAdapter = new OrderTabPagerAdapter(activity.getSupportFragmentManager(), activity.setFragmentView(mOrderTraceInfos),
                            activity.mTabName);
                } else {
                    activity.mAdapter = (OrderTabPagerAdapter) activity.mViewPager.getAdapter();
                }
                activity.mViewPager.setAdapter(activity.mAdapter);
                // Sizes tabs by count. One tab hides the strip (zero was handled above), and two
                // or three split the screen width evenly. Four or more each get a third of the
                // width minus 8dp: on a 1080px screen at density 3, 360 - 24 gives 336px per tab.
                if (activity.mTabCount <= 1) {
                    activity.mLayoutTab.setVisibility(View.GONE);
                } else if (activity.mTabCount == 2) {
                    activity.mLayoutTab.setVisibility(View.VISIBLE);
                    activity.mTabs.setRadioButtonWidth(DeviceUtils.getScreenWidth(activity.instance) / 2);
                } else if (activity.mTabCount == 3) {
                    activity.mLayoutTab.setVisibility(View.VISIBLE);
                    activity.mTabs.setRadioButtonWidth(DeviceUtils.getScreenWidth(activity.instance) / 3);
                } else {
                    activity.mLayoutTab.setVisibility(View.VISIBLE);
                    activity.mTabs.setRadioButtonWidth(DeviceUtils.getScreenWidth(activity.instance) / 3
                            - DensityUtils.dip2px(activity.instance, 8.0F));
                }
                // The tabs are bound only after the adapter and widths are set, starting at
                // mStartId across mTabCount tabs.
                activity.mTabs.setupWithViewPager(activity.mViewPager, activity.mStartId, activity.mTabCount, true);
            } else {
                // With no traces, the no-network view is reused with its image and text swapped to
                // the no-logistics message.
                activity.mLayoutTab.setVisibility(View.GONE);
                activity.mViewNoNet.setVisibility(View.VISIBLE);
                activity.mImageNoInfo.setBackgroundResource(R.drawable.img_nodata_default);
                activity.mTextNoInfoName.setText(activity.getResources().getString(R.string.no_logistics_info));
            }
        }
    }

    @Override
    public void onFailure(String url, HttpContext result) {
        super.onFailure(url, result);
        // The no-network view is shown and the tabs hidden before the dialog check, so they change
        // even while the activity is finishing.
        activity.mViewNoNet.setVisibility(View.VISIBLE);
        activity.mLayoutTab.setVisibility(View.GONE);
        // Reads isFinishing from activity.instance rather than from activity directly.
        if (!activity.instance.isFinishing()) {
            activity.dismissDialog();
        }

    }

    @Override
    public void onRetry(String url, HttpContext result) {
        super.onRetry(url, result);
        if (!activity.instance.isFinishing()) {
            activity.dismissDialog();
        }
    }
}
