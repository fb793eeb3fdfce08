/*
 * Reports analytics event "1188" with the owning delegate's context when the row's section header
 * is clicked.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

class ModelSevenSectionListener implements HomePageSectionView.SectionListener {

    /**
     * Used only to reach its context.
     */
    final ModelSevenDelegate delegate;

    ModelSevenSectionListener(ModelSevenDelegate modelSevenDelegate) {
        this.delegate = modelSevenDelegate;
    }

    @Override
    public void onSectionClick() {
        AnalyticsUtil.onEvent(this.delegate.context, "1188");
    }
}
