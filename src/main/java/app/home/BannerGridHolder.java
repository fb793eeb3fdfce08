package app.home;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;

/**
 * Combines a grid, two images and an auto-scrolling banner with its indicator layout.
 */
public class BannerGridHolder
{
    public GridView grid;
    public ImageView image01;
    public ImageView image02;

    public AutoScrollViewPager bannerPager;
    public LinearLayout indicatorLayout;

    public LinearLayout contentLayout;
}
