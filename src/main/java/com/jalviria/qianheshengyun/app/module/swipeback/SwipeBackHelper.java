package com.jalviria.qianheshengyun.app.module.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Wires a SwipeBackLayout into an activity: init() in onCreate, postCreate() in onPostCreate, once
 * the content view is set.
 */
public class SwipeBackHelper {

    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Clears the window and decor backgrounds, so the content slid aside uncovers what lies below.
     */
    public void init() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    /**
     * Moves the activity content into the swipe layout.
     */
    public void postCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    /**
     * Looks a view up inside the swipe layout; null before init().
     */
    public View findView(int id) {
        if (mSwipeBackLayout != null) {
            return mSwipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getLayout() {
        return mSwipeBackLayout;
    }
}
