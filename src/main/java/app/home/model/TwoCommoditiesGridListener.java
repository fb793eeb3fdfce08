/*
 * Handles taps on grid cells built by TwoCommoditiesModel. Each tap opens the tapped entity with
 * an index-based tag. Only once the owner has a bound model does it also report two analytics
 * events.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.GridUIView;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

class TwoCommoditiesGridListener implements GridUIView.GridItemListener {
	final TwoCommoditiesModel owner;
	TwoCommoditiesGridListener(TwoCommoditiesModel owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(HomeRowContentEntity entity, int i) {
		// The tag is 1035 plus the cell index, so cell 1 passes "1036". Opening happens even
		// without a bound model.
		HomePageSectionView.openContent(entity,owner.context, String.valueOf(1035+i));
		if (owner.model != null) {
			// The parsed literal is 1546, so cell 0 reports "1546" and cell 3 reports "1549". A
			// fixed event "1551" follows each report.
			owner.reportEvent(String.valueOf(Integer.parseInt("1546") + i), owner.getPosition(), entity.getShowmoreLinktype(),
					entity.getShowmoreLinkvalue(), owner.model.getColumnType());
			AnalyticsUtil.onEvent(owner.context, "1551");
		}
	}
}
