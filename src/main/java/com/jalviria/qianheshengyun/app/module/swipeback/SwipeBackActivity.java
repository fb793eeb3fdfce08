package com.jalviria.qianheshengyun.app.module.swipeback;

import android.os.Bundle;
import android.view.View;

import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;

/**
 * BaseActivity whose page can be closed by swiping from the left edge; same wiring as
 * SwipeBackBaseActivity.
 */
public abstract class SwipeBackActivity extends BaseActivity implements SwipeBackHost {

    private SwipeBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackHelper(this);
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
        // Falls back to the helper's views; before onCreate only the normal lookup runs.
        if ((v == null) && (mHelper != null)) {
            return mHelper.findView(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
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
