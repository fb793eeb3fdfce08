/*
 * Same swipe-to-close setup as BaseFrameSwipBackActivity, without the navigation bar: the helper
 * is created in onCreate, completed in onPostCreate, and used both as a fallback for findViewById
 * and as the source of the SwipeBackLayout.
 */
package com.jalviria.qianheshengyun.app.module.base.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dalsaza.libs.core.frame.BaseFrameActivity;

public abstract class SwipeBackBaseActivity extends BaseFrameActivity implements com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackHost {

    private com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackHelper(this);
        mHelper.init();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.postCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Before onCreate sets mHelper, a failed lookup simply returns null.
        if ((v == null) && (mHelper != null)) {
            return mHelper.findView(id);
        }
        return v;
    }

    @Override
    public com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackLayout getSwipeBackLayout() {
        // Throws if called before onCreate, since mHelper is still unset.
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
}
