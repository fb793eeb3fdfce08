/*
 * Builds a centered row of an ImageView and a TextView, padded 10dp, as the refresh header or
 * footer. Final state methods (pullToRefresh, releaseToRefresh, refreshing, reset) set the label
 * and then call the matching abstract hook. The constructor calls getDefaultDrawableResId,
 * onLoadingDrawableSet and onReset before any subclass constructor body runs, so those overrides
 * must not depend on subclass fields.
 */
package com.jalviria.qianheshengyun.app.common.view.mywebview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

/**
 * PullToRefreshBase的刷新头（或尾）：一个图标加一行提示文字。子类决定图标在拉动、刷新时怎样动。
 */
public abstract class LoadingLayout extends FrameLayout {

	/**
	 * One linear interpolator shared by every instance for subclass animations.
	 */
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	protected final ImageView headerImage;
	private final TextView headerText;
	/**
	 * PULL_FROM_START for the header and PULL_FROM_END for the footer; PullToRefreshBase chooses
	 * which one.
	 */
	protected final PullToRefreshBase.Mode mode;
	protected final PullToRefreshBase.Orientation scrollDirection;

	/**
	 * @param attrs 子类从中读取自己的设置
	 */
	public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
			PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context);
		this.mode = mode;
		this.scrollDirection = scrollDirection;
		LinearLayout inner = new LinearLayout(context);
		inner.setGravity(Gravity.CENTER);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		inner.setPadding(padding, padding, padding, padding);
		headerImage = new ImageView(context);
		inner.addView(headerImage);
		headerText = new TextView(context);
		headerText.setPadding(padding, 0, 0, 0);
		inner.addView(headerText);
		addView(inner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));
		Drawable drawable = context.getResources().getDrawable(getDefaultDrawableResId());
		headerImage.setImageDrawable(drawable);
		// Gives the subclass the drawable right after it is shown, so it can prepare it for its
		// animations.
		onLoadingDrawableSet(drawable);
		// Starts every layout in the idle label and state.
		reset();
	}

	/**
	 * @return 拉动方向上的尺寸
	 */
	public final int getContentSize() {
		// PullToRefreshBase uses this as the pull threshold and the refresh scroll target; it is 0
		// until the layout has been measured.
		return scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? getWidth() : getHeight();
	}

	public final void pullToRefresh() {
		headerText.setText("下拉刷新");
		onPullStart();
	}

	public final void releaseToRefresh() {
		headerText.setText(R.string.pull_down_refresh_release_label);
		onRelease();
	}

	public final void refreshing() {
		headerText.setText(R.string.pull_down_refresh_refreshing_label);
		onRefreshing();
	}

	public final void reset() {
		headerText.setText("下拉刷新");
		onReset();
	}

	public abstract void onLoadingDrawableSet(Drawable imageDrawable);

	protected abstract void onPullStart();

	protected abstract void onRelease();

	/**
	 * @param scaleOfLayout 拉出的距离与本布局尺寸之比，拉满为1
	 */
	protected abstract void onPull(float scaleOfLayout);

	protected abstract void onRefreshing();

	protected abstract void onReset();

	protected abstract int getDefaultDrawableResId();

}
