/*
 * Frame activity with swipe-to-close and a navigation bar: onCreate builds and initialises a
 * SwipeBackHelper, then puts a back view on the left of the navigation bar, and onPostCreate
 * completes the helper's setup. The SwipeBackHost methods delegate to the helper's layout, and
 * findViewById falls back to the helper when the normal lookup finds nothing.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.libs.core.frame.BaseFrameActivity;
import com.jalviria.qianheshengyun.app.R;

public abstract class BaseFrameSwipBackActivity extends BaseFrameActivity implements com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackHost {

    private com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackHelper(this);
        mHelper.init();
        initNavigationLeftView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.postCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // mHelper is still null during super.onCreate, so lookups made then skip the fallback.
        if ((v == null) && (mHelper != null)) {
            return mHelper.findView(id);
        }
        return v;
    }

    @Override
    public com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackLayout getSwipeBackLayout() {
        // Valid only after onCreate has created mHelper.
        return mHelper.getLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinish();
    }

    public void setTitle(String title) {
        // Inflates a fresh title view on each call and hands it to navigationController.
        TextView tvTitle = (TextView) View.inflate(this, R.layout.frame_navigation_title_layout, null);
        tvTitle.setText(title);
        navigationController.setTitleView(tvTitle);
    }

    private void initNavigationLeftView() {
        View navigationRightView = View.inflate(this, R.layout.navigation_left_layout, null);
        navigationController.setLeftView(navigationRightView);
        // Pops the navigation controller rather than finishing the activity directly.
        navigationRightView.setOnClickListener(new NavigationBackClickListener(this));
    }
}
