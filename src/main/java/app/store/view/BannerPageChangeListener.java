/*
 * Keeps the banner's indicator dots in step with the pager. On each page selection it enables one
 * dot, disables the rest and records the index in the binder's currentPosition; the other
 * callbacks are empty.
 */
package app.store.view;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerViewBinder banner;

    BannerPageChangeListener(BannerViewBinder banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        if (banner.holder.pointsLayout.getChildCount() > 0) {
            // The page index is reduced modulo the dot count, so a position past the last dot
            // still maps onto one; with 4 dots, page 9 selects dot 1. The size check above
            // prevents a division by zero when there are no dots.
            int newposition = position % banner.holder.pointsLayout.getChildCount();
            for (int i = 0; i < banner.holder.pointsLayout.getChildCount(); i++) {
                if (i == newposition) {
                    banner.currentPosition = newposition;
                    banner.holder.pointsLayout.getChildAt(i).setEnabled(true);
                } else {
                    banner.holder.pointsLayout.getChildAt(i).setEnabled(false);
                }
            }
        }
    }
}
