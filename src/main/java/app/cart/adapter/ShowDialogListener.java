/*
 * Picker dialog listener that only logs analytics event 1056 with the owning adapter's context
 * when the quantity dialog is shown.
 */
package app.cart.adapter;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.NumberCountView;

class ShowDialogListener implements NumberCountView.OnShowDialogListener {

    final ShopTrolleyAdapter owner;

    ShowDialogListener(ShopTrolleyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onShowDialog() {
        AnalyticsUtil.onEvent(owner.context, "1056");
    }
}
