/*
 * Plain holder of view references for a home row that pairs an auto-scrolling banner pager and its
 * indicator strip with a grid flanked by two icons.
 */
package app.home;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;

public class BannerGridHolder
{
    public GridView grid;
    public ImageView leftIcon;
    public ImageView rightIcon;

    public AutoScrollViewPager bannerPager;
    public LinearLayout indicatorLayout;

    public LinearLayout contentLayout;
}
