/*
 * Lets each guide page run its load work only once it is both shown to the user and has a built
 * view, whichever of the two happens last. setUserVisibleHint and onViewCreated both lead to
 * lazyLoad. lazyLoad calls onFirstLoad once before the first onLoad, and only onLoad on later
 * visits.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseGuideFragment extends Fragment {

    public abstract int getRootViewId(); // 这个rootView是这些界面上的动画容器的View

    public abstract int[] getAnimItemIds();

    /**
     * True until the first onViewCreated and never set back, so a view rebuilt on the same
     * instance does not trigger a load by itself.
     */
    private boolean pending_init = true;
    private boolean loaded = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (pending_init && userVisible) {
            lazyLoad();
        }
        pending_init = false;
    }

    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Before the view exists only userVisible is recorded, and onViewCreated then performs the
        // deferred load.
        if (isVisibleToUser && !pending_init) {
            lazyLoad();
        }
    }

    // 页面可见时加载，第一次加载前先调用onFirstLoad
    protected void lazyLoad() {
        if (!loaded) {
            onFirstLoad();
            onLoad();
            loaded = true;
        } else {
            onLoad();
        }
    }

    protected void onFirstLoad() {

    }

    protected void onLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 没有被访问的页面要清空view的显示
     */
    public void clearViews() {

    }

}
