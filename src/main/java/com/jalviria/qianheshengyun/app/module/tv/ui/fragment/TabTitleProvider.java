/*
 * Styles each two-part tab title. Text before the first newline gets 15sp, and the newline plus
 * everything after it gets 11sp; a title without a newline is all 15sp.
 */
package com.jalviria.qianheshengyun.app.module.tv.ui.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.PagerSlidingTabStrip;

/**
 * 设置tab的内容显示
 * @filename TabTitleProvider.java
 * 
 */
class TabTitleProvider implements PagerSlidingTabStrip.TitleSpanProvider {

	private final TvLiveFragment fragment;

	TabTitleProvider(TvLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public SpannableString buildTitleSpan(String title) {

		SpannableString span = new SpannableString(title);
		int pos = title.indexOf("\n");
		int len = title.length();
		// Example: a 2-char label, a newline and a 5-char date give pos 2 and len 8, so chars 0 to
		// 2 are 15sp and 2 to 8 are 11sp.
		pos = (pos == -1 ? len : pos);
		span.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px( fragment.getActivity(), 15)), 0, pos,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (pos != len) {
			span.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px( fragment.getActivity(), 11)),pos, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return span;
	}
}
