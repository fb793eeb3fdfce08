/*
 * Holds the banner pager and its row of indicator dots, filled by BannerViewBinder and read by
 * BannerPageChangeListener.
 */
package app.store.view;

import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;

public class BannerViewHolder {
    public AutoScrollViewPager viewPager;
    public LinearLayout pointsLayout;
}
