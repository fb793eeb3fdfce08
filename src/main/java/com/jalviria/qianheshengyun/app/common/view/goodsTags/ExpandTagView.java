/*
 * A frame that expands and collapses itself with two animations loaded from resources, and tracks
 * its state in a flag. Every constructor ends in the three-argument one. That constructor first
 * builds a padded vertical content layout as the first child, then loads both animations and
 * attaches their listeners. expand and collapse act only when the flag differs from the requested
 * state, so repeated calls do nothing.
 */
package com.jalviria.qianheshengyun.app.common.view.goodsTags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;

/**
 * 折叠视图
 * 
 */
public class ExpandTagView extends FrameLayout {

	private Animation expandAnimation;
	private Animation collapseAnimation;

	private LinearLayout contentLayout;
	private boolean expanded;

	public ExpandTagView(Context context) {
		this(context, null);
	}

	public ExpandTagView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimations();
	}

	private void createContentLayout() {
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(layoutParams);
		int padding = (int) getContext().getResources().getDimension(
				R.dimen.goodsdetail_sales_tag_padding);
		contentLayout.setPadding(padding, padding, padding, padding);
		addView(contentLayout);
	}

	private void initAnimations() {
		// 展开和闭合的动画
		// 创建ContentLayout
		createContentLayout();
		expandAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_tagview_expand);
		expandAnimation.setAnimationListener(new ExpandAnimationListener(this));
		collapseAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_tagview_collapse);
		collapseAnimation
				.setAnimationListener(new CollapseAnimationListener(this));
	}

	public void collapse() {
		// The flag flips before the animation starts, so isExpanded reports the target state while
		// the animation runs. clearAnimation drops any animation still running, so a collapse can
		// interrupt an expand.
		if (expanded) {
			expanded = false;
			clearAnimation();
			startAnimation(collapseAnimation);
			invalidate();
		}
	}

	public void expand() {
		if (!expanded) {
			expanded = true;
			clearAnimation();
			startAnimation(expandAnimation);
			invalidate();
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setContentView(View view) {
		// Removes every child, including the content layout built at construction, so the given
		// view becomes the only child.
		removeAllViews();
		addView(view);
	}

}
