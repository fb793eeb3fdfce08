package app.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 页面切换动画
 */
public class PageTransition {

    /**
     * 默认偏移量：屏幕高度（px）
     */
    public static int getDefaultOffset(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 页面退出动画：the view slides out to the right by the screen width.
     *
     * @param fillAfter whether the view stays where the animation ends
     * @param listener  may be null
     */
    public static void popTransition(Context context, View view, boolean fillAfter,
            Animation.AnimationListener listener) {
        TranslateAnimation animation = new TranslateAnimation(0f,
                context.getResources().getDisplayMetrics().widthPixels, 0f, 0f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animation.setFillAfter(fillAfter);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
