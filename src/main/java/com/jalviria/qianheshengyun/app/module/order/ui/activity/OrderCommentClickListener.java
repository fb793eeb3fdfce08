/*
 * Comment button handler on the order detail screen. It records an analytics event and starts
 * OrderCommentActivity through IntentBus for a result, with request code 100.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

import routing.IntentBus;
import routing.RoutedIntent;

class OrderCommentClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    OrderCommentClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        AnalyticsUtil.onEvent(activity.getApplicationContext(), "1445");
        Intent intent = new Intent(activity, OrderCommentActivity.class);
        // Copies a serializable extra from the detail screen's own intent into the new intent
        // under the same key, passing it on unchanged.
        intent.putExtra("",
                activity.getIntent().getSerializableExtra(""));
        // This listener's simple class name is given as the first RoutedIntent argument.
        RoutedIntent routedIntent = new RoutedIntent(getClass().getSimpleName(), intent, null);
        IntentBus.getInstance().startRouteForResult(activity, routedIntent, 100);
    }
}
