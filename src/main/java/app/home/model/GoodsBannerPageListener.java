/*
 * Keeps the goods banner's indicator dots in step with the pager: each page selection enables one
 * dot, disables the rest and stores that dot's index in the binder's currentPage, which
 * HomeGoodsBannerBinder reads back when it rebuilds the pager.
 */
package app.home.model;

import android.support.v4.view.ViewPager;

import app.home.BannerSectionHolder;

class GoodsBannerPageListener implements ViewPager.OnPageChangeListener {
	final HomeGoodsBannerBinder owner;

	private final BannerSectionHolder holder;

	GoodsBannerPageListener(HomeGoodsBannerBinder owner, final BannerSectionHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void onPageSelected(int position) {
		if (holder.layout.getChildCount() > 0) {
			// Pages can outnumber dots; with four pages over two dots, page 3 maps to dot 1.
			int sequence = position % holder.layout.getChildCount();
			for (int i = 0; i < holder.layout.getChildCount(); i++) {
				if (i == sequence) {
					owner.currentPage = sequence;
					holder.layout.getChildAt(i).setEnabled(true);
				} else {
					holder.layout.getChildAt(i).setEnabled(false);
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
