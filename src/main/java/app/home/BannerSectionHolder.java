/*
 * Plain holder of view references for a home section whose content is an auto-scrolling banner
 * pager inside a layout.
 */
package app.home;

import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;

public class BannerSectionHolder
{
    public HomePageSectionView section;
    public AutoScrollViewPager bannerPager;
    public LinearLayout layout;
}
