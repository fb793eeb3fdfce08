/*
 * Hides the pay money row and the aboutAnyMoney view while the input layout reports fullscreen
 * mode, and shows them again otherwise. screenHeight and newHeight are ignored, so only the
 * fullscreen flag decides.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.InputModelLayout;

class PayMoneyVisibilityListener implements InputModelLayout.OnInputModeChangedListener {
    final OrderConfirmActivity activity;

    PayMoneyVisibilityListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputModeChanged(boolean fullscreen, int screenHeight, int newHeight) {
        if (fullscreen) {
            activity.order_paymoney.setVisibility(View.GONE);
            activity.aboutAnyMoney.setVisibility(View.GONE);
        } else {
            activity.order_paymoney.setVisibility(View.VISIBLE);
            activity.aboutAnyMoney.setVisibility(View.VISIBLE);
        }
    }
}
