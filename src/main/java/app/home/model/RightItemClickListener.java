/*
 * Handles a click on the right half of a lower grid row by passing the entry it was created with
 * to HomePageSectionView.openContent and reporting an analytics event through its owning
 * HomeGridSectionDelegate.
 */
package app.home.model;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;

class RightItemClickListener implements View.OnClickListener {
    final HomeGridSectionDelegate owner;
    private final HomeRowContentEntity hre;
    private final HomeModelEntity entity;

    RightItemClickListener(HomeGridSectionDelegate owner, HomeRowContentEntity hre, HomeModelEntity entity) {
        this.owner = owner;
        this.hre = hre;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        HomePageSectionView.openContent(hre, owner.context, null);
        // Uses the same code as the left cells, 1214 plus the owner's currentIndex at click time,
        // so both halves of every row report one value after a given bind.
        owner.reportEvent(String.valueOf(owner.currentIndex + 1214), owner.getPosition(), hre.getShowmoreLinktype(), hre.getShowmoreLinkvalue(), entity.getColumnType());
    }

}
