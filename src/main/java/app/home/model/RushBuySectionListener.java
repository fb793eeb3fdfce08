/*
 * Header-click listener that RushBuyModelAdapter installs on its section view on every bind. A tap
 * only logs analytics event "1176" using the adapter's context.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

class RushBuySectionListener implements HomePageSectionView.SectionListener {
    final RushBuyModelAdapter adapter;

    RushBuySectionListener(RushBuyModelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSectionClick() {
        AnalyticsUtil.onEvent(adapter.context, "1176");
    }
}
