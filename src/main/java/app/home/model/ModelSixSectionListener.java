/*
 * Reports analytics event "1192" with the owning delegate's context when the row's header is
 * clicked.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

class ModelSixSectionListener implements HomePageSectionView.SectionListener {

    /**
     * Kept only to reach its context.
     */
    final ModelSixDelegate delegate;

    ModelSixSectionListener(ModelSixDelegate modelSixDelegate) {
        this.delegate = modelSixDelegate;
    }

    @Override
    public void onSectionClick() {
        AnalyticsUtil.onEvent(this.delegate.context, "1192");
    }
}
