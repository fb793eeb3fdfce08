/*
 * Builds the auto-scrolling banner from a list of BannerItems. createItemView makes one page view
 * per item, starts loading its picture, wraps the pages in a pager adapter and inflates the
 * container. bindItemView must run afterwards because it fills the holder that createItemView
 * creates. Only on the first bind, while the pager has no adapter, does it install the adapter,
 * one dot per item, the starting page, 3.5-second auto-scrolling and a BannerPageChangeListener.
 * The holder and currentPosition are package-visible so that listener can update them.
 */
package app.store.view;

import app.home.BannerPagerAdapter;
import app.utils.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;
import com.jalviria.qianheshengyun.app.entity.BannerItem;

import binding.BaseViewBinder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewBinder extends BaseViewBinder<List<BannerItem>> {
    /**
     * Created in createItemView and filled in bindItemView; BannerPageChangeListener reads the dot
     * row from it.
     */
    BannerViewHolder holder;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Index of the selected dot, written by BannerPageChangeListener and used to set the starting
     * page and dot on the first bind.
     */
    int currentPosition = 0;

    @Override
    public View createItemView(Context context, List<BannerItem> data, ViewGroup parent) {
        // The page views are built here, before the container layout exists, so every banner image
        // starts loading as soon as the item view is made.
        holder = new BannerViewHolder();
        pagerAdapter = new BannerPagerAdapter(createPageViews(context, data), context);

        return LayoutInflater.from(context).inflate(R.layout.store_banner_view_item, parent, false);
    }

    @Override
    public void bindItemView(View view, Context context, List<BannerItem> data, int position) {
        holder.viewPager = (AutoScrollViewPager) ViewFinder.findViewCached(view, R.id.viewpager_hometitle);
        holder.pointsLayout = (LinearLayout) ViewFinder.findViewCached(view, R.id.ll_goodsdetail_points);
        // If the pager already has an adapter, an earlier bind set it up, so this bind skips setup
        // and keeps the running auto-scroll and listener; data passed to later binds does not
        // rebuild the pages.
        if (holder.viewPager.getAdapter() == null) {
            holder.viewPager.setAdapter(pagerAdapter);
            buildIndicators(context, data);
            pagerAdapter.notifyDataSetChanged();
            holder.viewPager.setCurrentItem(currentPosition);
            // Guarded because there may be no dot at currentPosition; an empty data list, for
            // example, leaves none at index 0.
            if (holder.pointsLayout.getChildAt(currentPosition) != null) {
                holder.pointsLayout.getChildAt(currentPosition).setEnabled(true);
            }
            //----------------设置自动滚动------------------------//
            holder.viewPager.setInterval(3500);
            holder.viewPager.setStopScrollWhenTouch(true);
            holder.viewPager.startAutoScroll();
            // The listener is attached last, so the setCurrentItem call above does not reach it,
            // and the starting dot is enabled by hand instead.
            holder.viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        }
    }

    private List<View> createPageViews(Context context, List<BannerItem> data) {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < data.size(); i++) {
            final BannerItem item = data.get(i);
            final View contentView = View.inflate(context, R.layout.item_headviewpager, null);
            ImageView imageView = (ImageView) contentView.findViewById(R.id.img_viewpager);
            ImageLoader2.displayImage(item.picUrl, imageView);
            views.add(contentView);
            // Each page image gets its own listener instance, all pointing back to this binder.
            imageView.setOnClickListener(new BannerClickListener(this));
        }
        return views;
    }

    /**
     * Old dots are removed first so rebuilding never duplicates them, and one dot per item keeps
     * the modulo mapping in BannerPageChangeListener aligned with the pages.
     */
    private void buildIndicators(Context context, List<BannerItem> data) {
        holder.pointsLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            holder.pointsLayout.addView(createPointView(context, i));
        }
    }

    private ImageView createPointView(Context context, int i) {
        ImageView pointView = new ImageView(context);
        // Converts 11 dp to pixels for the current screen density; the left margin of 10 below is
        // in raw pixels.
        int px = DensityUtils.dip2px(context, 11.0F);// 定义小圆点的大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px, px);
        layoutParams.leftMargin = 10;
        pointView.setBackgroundResource(R.drawable.point_background);
        pointView.setLayoutParams(layoutParams);
        // Every dot starts disabled, and only the selected one is enabled later, which lets the
        // background drawable show the two states differently.
        pointView.setEnabled(false);
        return pointView;
    }
}
