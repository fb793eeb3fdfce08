/*
 * Reacts to a click on the grid section's header by sending the fixed analytics event "1234" with
 * the owning delegate's context, opening nothing itself.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

class SectionMoreClickListener implements HomePageSectionView.SectionListener {
    final HomeGridSectionDelegate owner;

    SectionMoreClickListener(HomeGridSectionDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onSectionClick() {
        AnalyticsUtil.onEvent(owner.context, "1234");
    }
}
