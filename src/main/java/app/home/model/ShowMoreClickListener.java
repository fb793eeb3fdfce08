/*
 * Click handler for a show-more row in HomeGoodsBannerBinder. On click it opens the row's linked
 * content, then reports an event whose id comes from the position given at construction.
 */
package app.home.model;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

class ShowMoreClickListener implements View.OnClickListener {
	final HomeGoodsBannerBinder owner;
	private final HomeRowContentEntity showMoreRow;
	/**
	 * Used only as an offset into the event id, not as the reported position.
	 */
	private final int position;
	private final HomeModelEntity section;

	/**
	 * @param showMoreRow
	 * @param position  用于统计
	 */
	ShowMoreClickListener(HomeGoodsBannerBinder owner, HomeRowContentEntity showMoreRow,int position, HomeModelEntity section) {
		this.owner = owner;
		this.showMoreRow = showMoreRow;
		this.position=position;
		this.section=section;
	}

	@Override
	public void onClick(View v) {
		HomePageSectionView.openContent(showMoreRow, owner.context, null);
		// Position 0 reports "1177" and position 3 reports "1180". The owner's section position
		// and this section's column type go along as attributes.
		owner.reportEvent(String.valueOf(position + 1177), owner.getPosition(), showMoreRow.getShowmoreLinktype(), showMoreRow.getShowmoreLinkvalue(), section.getColumnType());

	}
}
