/*
 * Records one fixed analytics event, using the owning horizontal section model's context, whenever
 * that section's header is tapped; it opens no content.
 */
package app.home.model;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;

class HorizontalSectionHeaderListener implements HomePageSectionView.SectionListener {
	final HorizontalSectionModel owner;

	HorizontalSectionHeaderListener(HorizontalSectionModel owner) {
		this.owner = owner;
	}
	@Override
	public void onSectionClick() {
		AnalyticsUtil.onEvent(owner.context, "1396");
	}
}
