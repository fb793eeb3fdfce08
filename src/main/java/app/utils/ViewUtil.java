/*
 * Collects small view helpers: dp/px conversion by display density, and bulk visibility changes
 * with an optional animation. It also attaches a scroll-direction listener to a ListView and
 * estimates how far a list has scrolled.
 */
package app.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

public class ViewUtil {

    /**
     * 将dp转化为px
     */
    public static int dp2px(Context context, float dpValue) {
        if (null == context) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10dp at density 2.75 is 27.5 +
        // 0.5, which gives 28px instead of 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 将px转化为dp
     */
    public static int px2dp(Context context, float pxValue) {
        // There is no null check here, unlike dp2px; e.g. 28px at density 2.75 is 10.18 + 0.5,
        // which gives 10dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * setVisibility for views
     */
    public static void setVisibility(int visibility, View... views) {
        setVisibilityWithAnimation(visibility, null, views);
    }

    /**
     * 设置视图
     * 
     * @param visibility
     * @param animation
     * @param views
     */
    public static void setVisibilityWithAnimation(int visibility, Animation animation, View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        for (int i = 0; i < views.length; i++) {
            // Views already in the target state are skipped, so the animation does not replay on
            // them; a null entry in the array throws.
            if (views[i].getVisibility() != visibility) {
                if (animation != null) {
                    views[i].startAnimation(animation);
                }
                views[i].setVisibility(visibility);
            }
        }
    }

    /**
     * switch views
     * 
     * @param viewOut
     * @param viewIn
     */
    public static void switchView(View viewOut, View viewIn) {
        setVisibility(View.VISIBLE, viewIn);
        setVisibility(View.GONE, viewOut);
    }

    /** 设置listview滚动事件 */
    public static void setScrollCallback(final ListView listView, final ScrollCallback callback) {
        // Replaces any touch listener already set on the list.
        listView.setOnTouchListener(new ListTouchListener(listView, callback));
    }

    /** 获取当前listview的滚动的高度 */
    public static int getListScrollOffset(ListView list) {
        View firstChild = list.getChildAt(0);
        int scrollVal = 0;
        if (firstChild != null) {
            int firstVisiblePosition = list.getFirstVisiblePosition();
            int top = -firstChild.getTop();
            int itemHeight = firstChild.getHeight();
            // Assumes every row is as tall as the first visible one, e.g. position 3 with 100px
            // rows and the first child 40px above the top gives 3*100 + 40 = 340; with varying row
            // heights the result is only an estimate.
            scrollVal = firstVisiblePosition * itemHeight + top;
        }
        return scrollVal;
    }

    /** listview滚动的回调 */
    public interface ScrollCallback {
        void onScrollUp();

        void onScrollDown();
    }

}
