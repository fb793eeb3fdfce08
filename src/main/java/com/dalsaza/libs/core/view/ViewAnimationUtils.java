/*
 * Connects a ListView to a scroll-to-top button and animates that button in and out. bindListView
 * attaches a ListScrollListener, which calls show or hide as the list scrolls, and puts a
 * ClickScrollToTopListener on the button. show and hide each run a 500 ms animation that combines
 * a fade with a vertical slide, then set the final visibility.
 */
package com.dalsaza.libs.core.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;

import app.utils.PageTransition;

public class ViewAnimationUtils {

    private static final int SCROLL_THRESHOLD_FACTOR = 3;
    private static final int ANIMATION_DURATION = 500;

    /**
     * Replaces any scroll listener already set on the list and any click listener already set on
     * the button.
     */
    public static void bindListView(final ListView listView, final View button, final ViewClickCallback callback) {
        AbsListView.OnScrollListener scrollListener = new ListScrollListener(listView, button);
        listView.setOnScrollListener(scrollListener);
        button.setOnClickListener(new ClickScrollToTopListener(callback, listView));
    }

    public static void show(View button, View listView) {
        if (button.getVisibility() != View.VISIBLE) {
            AnimationSet animation = new AnimationSet(true);
            animation.setDuration(ANIMATION_DURATION);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
            // The slide distance is the list's measured height in pixels; if that is no larger
            // than the button's own height, e.g. 0 before layout, the PageTransition default
            // offset is used instead.
            int toYDelta = listView.getMeasuredHeight();
            if (toYDelta <= button.getMeasuredHeight()) {
                toYDelta = PageTransition.getDefaultOffset(button.getContext());
            }
            // Absolute pixel translation: x stays at 1 while y moves from toYDelta up to 1, so the
            // button rises into place as it fades in.
            TranslateAnimation translateAnimation = new TranslateAnimation(1f, 1f, toYDelta, 1f);
            animation.addAnimation(alphaAnimation);
            animation.addAnimation(translateAnimation);
            button.startAnimation(animation);
            // Visibility changes as soon as the animation starts, so a second call made while it
            // plays fails the visibility check and does nothing.
            button.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View button, View listView) {
        if (button.getVisibility() != View.GONE) {
            AnimationSet animation = new AnimationSet(true);
            animation.setDuration(ANIMATION_DURATION);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
            int toYDelta = listView.getMeasuredHeight();
            if (toYDelta <= button.getMeasuredHeight()) {
                toYDelta = PageTransition.getDefaultOffset(button.getContext());
            }
            // The reverse of show: y moves from 1 down to toYDelta while alpha falls from 1 to 0.
            TranslateAnimation translateAnimation = new TranslateAnimation(1f, 1f, 1f, toYDelta);
            animation.addAnimation(alphaAnimation);
            animation.addAnimation(translateAnimation);
            button.startAnimation(animation);
            button.setVisibility(View.GONE);
        }
    }

    public static interface ViewClickCallback {

        public void onViewClicked(View button);
    }

}
