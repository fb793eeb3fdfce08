/*
 * Handles a click on one notification page: an entry with one particular link type toggles the
 * notice bar in the hosting HomeActivity, any other entry goes to HomePageSectionView.openContent,
 * and both paths then report an event whose code includes the page index.
 */
package app.home.model;

import android.view.View;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;

class NotificationClickListener implements View.OnClickListener {
    final NotificationDelegate owner;
    private final int index;
    private final HomeRowContentEntity data;

    NotificationClickListener(NotificationDelegate owner, HomeRowContentEntity data, int index) {
        this.owner = owner;
        this.data = data;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // getShowmoreLinktype() must be non-null because equals is called on it; in the matching
        // case the fragment's activity must be a HomeActivity for the cast, and without a fragment
        // or attached activity nothing is toggled but the event is still reported.
        if (data.getShowmoreLinktype().equals("4497471600020005")) {
            // 显示和隐藏公告栏
            if (owner.fragment != null && owner.fragment.getActivity() != null)
                ((HomeActivity) owner.fragment.getActivity()).setNotificationShow(data);
        } else {
            HomePageSectionView.openContent(data, owner.activity, null);
        }
        if (owner.entity != null) {
            // parseInt and index are added as integers before the string concatenation, so index 2
            // gives "1519"; the wrap-around copy of the first entry in a list of three has index 3
            // and gives "1520".
            owner.reportEvent(Integer.parseInt("1517")+index+"", owner.getPosition(), data.getShowmoreLinktype(), data.getShowmoreLinkvalue(), owner.entity.getColumnType());
        }
    }

}
