/*
 * Mirrors the selected page of the top banner onto its indicator row: each selection enables one
 * dot, disables the others and records the dot index in HomeTopThreeColumnBinder.currentPage so
 * that setupViewPager can restore it on the next rebuild.
 */
package app.home.model;

import android.support.v4.view.ViewPager;

import app.home.BannerGridHolder;

/**
 * 轮播图 page change listener
 */
class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
    final HomeTopThreeColumnBinder owner;

    private final BannerGridHolder holder;

    HomeBannerPageListener(HomeTopThreeColumnBinder owner, final BannerGridHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        // With no dots there is nothing to mark, and skipping the block also keeps the modulo
        // below from dividing by zero.
        if (holder.indicatorLayout.getChildCount() > 0) {
            // Folds the page index into the dot range; a two-item banner holds four pages, so page
            // 2 lights dot 0.
            int sequence = position % holder.indicatorLayout.getChildCount();
            for (int i = 0; i < holder.indicatorLayout.getChildCount(); i++) {
                if (i == sequence) {
                    owner.currentPage = sequence;
                    holder.indicatorLayout.getChildAt(i).setEnabled(true);
                } else {
                    holder.indicatorLayout.getChildAt(i).setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
