/*
 * Handles taps on grid cells built by ThreeCommoditiesModel. Each tap opens the tapped entity with
 * an index-based tag. Only once the owner has a bound model does it also report two analytics
 * events.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.GridUIView;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

/**
 * 点击数据 显示详情
 * 
 */
class ThreeCommoditiesGridListener implements GridUIView.GridItemListener {
	final ThreeCommoditiesModel owner;
	ThreeCommoditiesGridListener(ThreeCommoditiesModel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(HomeRowContentEntity entity, int i) {
		// The tag is 1035 plus the cell index, so cell 2 passes "1037". Opening happens even when
		// no model is bound yet.
		HomePageSectionView.openContent(entity, owner.context, String.valueOf(1035+i));
		if (owner.model != null) {
			// The parsed literal is 1538, so cell 0 reports "1538" and cell 4 reports "1542". A
			// fixed event "1544" follows each report.
			owner.reportEvent(String.valueOf(Integer.parseInt("1538") + i), owner.getPosition(), entity.getShowmoreLinktype(),
					entity.getShowmoreLinkvalue(), owner.model.getColumnType());
			AnalyticsUtil.onEvent(owner.context, "1544");
		}
	}
}
