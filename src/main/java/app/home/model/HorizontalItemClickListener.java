/*
 * Handles taps on items of the horizontal gallery built by HorizontalSectionModel. The
 * position-only callback does nothing. The entity callback opens the tapped content and records a
 * click event through the owning model.
 */
package app.home.model;

import android.view.View;

import app.home.HomeGalleryAdapter;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

/**
 * 横向列表点击监听
 */
class HorizontalItemClickListener implements HomeGalleryAdapter.GalleryItemListener {
	final HorizontalSectionModel owner;
	private final HomeModelEntity section;

	HorizontalItemClickListener(HorizontalSectionModel owner,
			HomeModelEntity section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public void onItemClick(View view, int position) {
	}

	@Override
	public void onItemClickEntity(View view, int position, HomeRowContentEntity entity) {
		// A null entity opens nothing and reports nothing.
		if (entity != null) {
			HomePageSectionView.openContent(entity,owner.context, null);
			// The event id is the item index offset by 1193, so index 0 reports "1193" and index 2
			// reports "1195". The reported position is the owner's section position, not the item
			// index.
			owner.reportEvent(String.valueOf(position + 1193), owner.getPosition(), entity.getShowmoreLinktype(),
					entity.getShowmoreLinkvalue(), section.getColumnType());
		}
	}
}
