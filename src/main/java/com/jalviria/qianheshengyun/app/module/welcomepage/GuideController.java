package com.jalviria.qianheshengyun.app.module.welcomepage;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页控制：把导航页的view放进ViewPager，并画出页码圆点
 */
public class GuideController implements ViewPager.OnPageChangeListener {

	/** 滑动回调 */
	public interface OnPageScrollListener {
		void onPageScrolled(int scrollingPageIndex, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int selectedPageIndex);
	}

	public int indicatorNormalRes = R.drawable.icon_dot_gray;
	public int indicatorSelectedRes = R.drawable.icon_dot_brown;
	public int indicatorWidth;
	public int indicatorHeight;
	public int indicatorMargin;
	public int indicatorBottomMargin;
	public int viewPagerId = R.id.viewPager_lib1;
	public int indicatorId = R.id.guide_indicator;

	private Activity activity;
	private OnPageScrollListener scrollListener;
	private List<ImageView> indicators = new ArrayList<ImageView>();

	public GuideController(Activity activity) {
		this.activity = activity;
		indicatorWidth = DensityUtils.dip2px(activity, 8);
		indicatorHeight = DensityUtils.dip2px(activity, 8);
		indicatorMargin = DensityUtils.dip2px(activity, 5);
		indicatorBottomMargin = DensityUtils.dip2px(activity, 20);
	}

	public void setOnPageScrollListener(OnPageScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setIndicatorStyle(int normalRes, int selectedRes, int width, int height, int margin, int bottomMargin) {
		indicatorNormalRes = normalRes;
		indicatorSelectedRes = selectedRes;
		indicatorWidth = width;
		indicatorHeight = height;
		indicatorMargin = margin;
		indicatorBottomMargin = bottomMargin;
	}

	public void setGuideViews(final List<View> views, int pagerId, int indicatorLayoutId) {
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		LinearLayout indicatorLayout = (LinearLayout) activity.findViewById(indicatorLayoutId);
		indicatorLayout.removeAllViews();
		indicators.clear();
		for (int i = 0; i < views.size(); i++) {
			ImageView dot = new ImageView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
			params.setMargins(indicatorMargin, 0, indicatorMargin, indicatorBottomMargin);
			dot.setLayoutParams(params);
			dot.setImageResource(i == 0 ? indicatorSelectedRes : indicatorNormalRes);
			indicatorLayout.addView(dot);
			indicators.add(dot);
		}
		pager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (scrollListener != null) {
			scrollListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < indicators.size(); i++) {
			indicators.get(i).setImageResource(i == position ? indicatorSelectedRes : indicatorNormalRes);
		}
		if (scrollListener != null) {
			scrollListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
