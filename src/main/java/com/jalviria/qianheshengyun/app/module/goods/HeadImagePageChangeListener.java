/*
 * Keeps the dot indicator of the header pictures in step with the pager. The newly selected page's
 * dot is enabled, the previous dot is disabled, and the page's index fields are updated.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.support.v4.view.ViewPager;

/**
 * 头部图片翻页：记录当前页并切换指示点
 */
class HeadImagePageChangeListener implements ViewPager.OnPageChangeListener {

	final GoodsDetailActivity activity;

	HeadImagePageChangeListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int count = activity.mPointsLayout.getChildCount();
		if (count == 0) {
			return;
		}
		// 两张图时页面有四页，指示点只有两个
		int index = position % count;
		// The null check covers a stored index beyond the current number of dots.
		if (activity.mPointsLayout.getChildAt(activity.mCurrentIndex) != null) {
			activity.mPointsLayout.getChildAt(activity.mCurrentIndex).setEnabled(false);
		}
		activity.mPointsLayout.getChildAt(index).setEnabled(true);
		activity.mCurrentIndex = index;
		activity.oldPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
