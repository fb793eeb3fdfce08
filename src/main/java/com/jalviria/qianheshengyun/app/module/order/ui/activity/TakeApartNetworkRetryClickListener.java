/*
 * Passes a tap straight to the activity's checkNetwork. It keeps no state besides the activity.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

class TakeApartNetworkRetryClickListener implements View.OnClickListener {
    final TakeApartLogisticsLookActivity activity;

    TakeApartNetworkRetryClickListener(TakeApartLogisticsLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkNetwork();
    }
}
