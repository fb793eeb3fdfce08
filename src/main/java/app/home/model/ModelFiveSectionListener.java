/*
 * Reports analytics event "1184" with the owning delegate's context when the row's section header
 * is clicked.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

class ModelFiveSectionListener implements HomePageSectionView.SectionListener {

    /**
     * Read only for its context field.
     */
    final ModelFiveDelegate delegate;

    ModelFiveSectionListener(ModelFiveDelegate modelFiveDelegate) {
        this.delegate = modelFiveDelegate;
    }

    @Override
    public void onSectionClick() {
        AnalyticsUtil.onEvent(this.delegate.context, "1184");
    }
}
