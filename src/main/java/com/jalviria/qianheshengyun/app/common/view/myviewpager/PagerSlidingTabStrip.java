/*
 * Builds one TextView per adapter page in a horizontal LinearLayout inside the scroll view.
 * PageListener keeps currentPosition and currentPositionOffset in step with the ViewPager.
 * onPageScrolled only moves the underline, which onDraw places by interpolating between two tabs;
 * onPageSelected also recolors the text and centers the tab. onMeasure fixes tab widths when a
 * width or a visible count is set; otherwise tabs wrap their padded text. setupWithViewPager must
 * come before refreshTabs, because refreshTabs reads the pager's adapter.
 */
package com.jalviria.qianheshengyun.app.common.view.myviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

/**
 * ViewPager上方的一排标签，标签文字取adapter的getPageTitle。当前页的标签文字变色并在下方画一条线，
 * 线随翻页滑动；点击标签翻到那一页。标签多于一屏时可横向滚动，当前标签会滚到中间。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The scroll view's only child; its children are the tabs, indexed by page position.
	 */
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;
	private final int selectedColor;
	private final int normalColor;

	/**
	 * Pager whose listener is currently registered; the next setupWithViewPager unregisters it.
	 */
	private ViewPager pager;
	private final PageListener pageListener = new PageListener();
	private TitleSpanProvider titleSpanProvider;
	private TabClickCallback tabClickCallback;

	/** 一屏显示的标签数，0表示标签按文字宽度排列 */
	private int visibleTabCount;
	/** setRadioButtonWidth设的标签宽度，大于0时优先于visibleTabCount */
	private int tabWidth;
	/**
	 * Index into tabsContainer of the page at the left edge of the current pager scroll.
	 */
	private int currentPosition;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition toward the next page, as reported by
	 * onPageScrolled.
	 */
	private float currentPositionOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to at least the strip's width when the tabs together are narrower.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// ViewGroups skip onDraw by default; without this the underline would never be painted.
		setWillNotDraw(false);
		float density = context.getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (2 * density);
		tabPadding = (int) (12 * density);
		selectedColor = context.getResources().getColor(R.color.color_global_colorscheme);
		normalColor = context.getResources().getColor(R.color.color_global_colorblack3);
		indicatorPaint.setColor(selectedColor);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 绑定ViewPager（它的adapter须已设置）并按adapter建立标签
	 *
	 * @param currentItem      初始显示的页
	 * @param visibleTabCount  一屏平分显示的标签数，0表示标签按文字宽度排列；设了setRadioButtonWidth时以它为准
	 * @param smoothScroll     翻到初始页时是否带动画
	 */
	public void setupWithViewPager(ViewPager viewPager, int currentItem, int visibleTabCount, boolean smoothScroll) {
		if (pager != null) {
			// Unregistering first stops a previous pager from still moving this strip.
			pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = viewPager;
		this.visibleTabCount = visibleTabCount;
		viewPager.addOnPageChangeListener(pageListener);
		// Tabs are built before setCurrentItem, so listener callbacks and updateTabColors find
		// them.
		refreshTabs();
		viewPager.setCurrentItem(currentItem, smoothScroll);
		// Read back from the pager rather than taken from currentItem, because the pager clamps
		// out-of-range values.
		currentPosition = viewPager.getCurrentItem();
		currentPositionOffset = 0;
		updateTabColors();
	}

	public ViewPager getViewPager() {
		return pager;
	}

	/**
	 * 每个标签的固定宽度（像素）
	 */
	public void setRadioButtonWidth(int width) {
		// Existing tabs get this width in the next onMeasure, which sets it on every child.
		this.tabWidth = width;
		requestLayout();
	}

	/**
	 * 设置标签文字的样式
	 */
	public void setTnter(TitleSpanProvider provider) {
		// Used only when tabs are built, so it applies from the next refreshTabs.
		this.titleSpanProvider = provider;
	}

	public void setOnClickCurrentItem(TabClickCallback callback) {
		this.tabClickCallback = callback;
	}

	/**
	 * adapter的页数或标题变化后重建标签
	 */
	public void refreshTabs() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			String text = title == null ? "" : title.toString();
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(false);
			tab.setText(titleSpanProvider != null ? titleSpanProvider.buildTitleSpan(text) : text);
			tab.setOnClickListener(new TabClickListener(i));
			LinearLayout.LayoutParams params;
			// Zero is a placeholder; onMeasure writes the real width before measuring.
			if (tabWidth > 0 || visibleTabCount > 0) {
				// 宽度在onMeasure里定
				params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
			} else {
				tab.setPadding(tabPadding, 0, tabPadding, 0);
				params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			tabsContainer.addView(tab, params);
		}
		// Keeps the index valid when the page count shrinks. For example, at position 4 and
		// rebuilt with 3 pages, it falls back to the pager's current item.
		if (currentPosition >= adapter.getCount()) {
			currentPosition = pager.getCurrentItem();
		}
		updateTabColors();
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = tabWidth;
		if (width <= 0 && visibleTabCount > 0) {
			// For example, 1080px with no padding and 4 visible tabs gives 270px each; integer
			// division drops any remainder.
			width = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / visibleTabCount;
		}
		if (width > 0) {
			for (int i = 0; i < tabsContainer.getChildCount(); i++) {
				// Written before super.onMeasure, so the LinearLayout measures the tabs with these
				// widths.
				tabsContainer.getChildAt(i).getLayoutParams().width = width;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn before tabs exist, or when a rebuild left fewer tabs than
		// currentPosition.
		if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// 翻页过程中线在当前标签和下一个标签之间插值
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// For example, with the current tab at 0..200, the next at 200..350 and offset 0.5,
			// the line spans 100..275.
			left += currentPositionOffset * (next.getLeft() - left);
			right += currentPositionOffset * (next.getRight() - right);
		}
		int bottom = getHeight();
		// Drawn in content coordinates, so the line scrolls with the tabs along the bottom edge.
		canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
	}

	private void updateTabColors() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectedColor : normalColor);
		}
	}

	private void scrollToTab(int position) {
		if (position < tabsContainer.getChildCount()) {
			View tab = tabsContainer.getChildAt(position);
			// Puts the tab's center at the strip's center; smoothScrollTo clamps the value at
			// either end of the row.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			currentPositionOffset = 0;
			updateTabColors();
			scrollToTab(position);
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	private class TabClickListener implements View.OnClickListener {
		private final int position;

		TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Changes the page through the pager, so colors and the underline update by way of
			// PageListener.
			pager.setCurrentItem(position);
			if (tabClickCallback != null) {
				tabClickCallback.onTabClick(position, v);
			}
		}
	}

	/**
	 * Optional hook that lets the caller style each tab title; it receives "" for a null page
	 * title.
	 */
	public interface TitleSpanProvider {
		SpannableString buildTitleSpan(String title);
	}

	public interface TabClickCallback {
		void onTabClick(int position, View v);
	}

}
