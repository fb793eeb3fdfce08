/*
 * Keeps the dots and zoom in step with the pager: each page selection enables that page's dot and
 * resets the zoom of the pager's page views to 1.
 */
package com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.easemob.easeui.widget.photoview.EasePhotoView;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final FullScreeViewPagerView pagerView;

	PageChangeListener(FullScreeViewPagerView pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		pagerView.selectPoint(index);
		// 还原所有子view的缩放
        for (int i = 0; i < pagerView.viewPager.getAdapter().getCount(); i++) {
            // Indexes the pager's children, which are only the pages it holds in memory, so
            // indices past them return null and are skipped. Each child is a photo view built by
            // PicPagerAdapter.
            View childView = pagerView.viewPager.getChildAt(i);

            if (childView == null) {
                continue;
            }

            ((EasePhotoView)childView).setScale(1f,true);
        }
	}

}
