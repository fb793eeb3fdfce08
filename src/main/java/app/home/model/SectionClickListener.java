/*
 * Handles a tap on one top-banner page: it opens the page's content item and reports an event
 * whose id is the page position plus 1148, together with the row position, the item's link type
 * and value, and the parent column's type.
 */
package app.home.model;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

/**
 * 轮播图 section click listener
 */
class SectionClickListener implements View.OnClickListener {
    final HomeTopThreeColumnBinder owner;

    private final HomeRowContentEntity entity;
    /**
     * Page position fixed at creation; position 1 reports "1149".
     */
    private final int position2;
    private final HomeModelEntity parentEntity;

    SectionClickListener(HomeTopThreeColumnBinder owner, final HomeRowContentEntity row, int i, final HomeModelEntity entityFinal) {
        this.owner = owner;
        entity = row;
        position2 = i;
        parentEntity = entityFinal;
    }

    @Override
    public void onClick(View v) {
        HomePageSectionView.openContent(entity, owner.context, null);
        owner.reportEvent(String.valueOf(position2 + 1148), owner.getPosition(), entity.getShowmoreLinktype(), entity.getShowmoreLinkvalue(), parentEntity.getColumnType());
    }
}
