package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

class SectionHeaderListener implements HomePageSectionView.SectionListener {
    final HomeGoodsBannerBinder owner;

    SectionHeaderListener(HomeGoodsBannerBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onSectionClick() {
        // Header clicks only report the fixed event "1182"; nothing is opened here.
        AnalyticsUtil.onEvent(owner.context, "1182");
    }
}
