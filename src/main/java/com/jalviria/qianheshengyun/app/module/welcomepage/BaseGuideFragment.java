/*
 * Gives each guide page a lazy-load hook: lazyLoad runs only when the page is both visible to the
 * user and has its view created. The visible hint arrives through setUserVisibleHint and view
 * creation through onViewCreated, in either order, so each callback checks the other's state
 * first. Within lazyLoad, onFirstLoad runs before the first onLoad, and every later call runs
 * onLoad alone.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 这个抽象类是guide页面的基础，因为每一页都需要一些动画，这些东西非常多且重复，就是封装起来了。
 * 具体的每一页实现的时候需要复写getAnimatedViewIds()和getPageId()方法，指定页面的Id，自动动画的一些View。
 * 其中getPageId()方法，就是需要在每一个fragment xml文件最外层的element的上指定一个id，然后返回这个id。
 * 具体可以查看每一个GuideFragment的实现。
 */
public abstract class BaseGuideFragment extends Fragment {
    /** 第一次创建的时候加载 */
    private boolean viewCreatePending = true;
    /** 是否首次数据已经加载过 */
    private boolean dataLoaded        = false;

    /** 用户是否可见 */
    private boolean userVisible;

    /**
     * 获得Id，这个Id是这个页面最外层的Element的Id，具体的用法可以参照实现类
     */
    public abstract int getPageId();

    /** 需要自动动画的某些View的Id，可以是多个 */
    public abstract int[] getAnimatedViewIds();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles the case where the visible hint came before the view existed; after this call,
        // only setUserVisibleHint can trigger loading.
        if (viewCreatePending && userVisible) {
            lazyLoad();
        }
        viewCreatePending = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // A true hint before the view exists is only stored in userVisible, and onViewCreated acts
        // on it later.
        if (isVisibleToUser && !viewCreatePending) {
            lazyLoad();
        }
    }

    /** 懒加载 */
    protected void lazyLoad() {
        // dataLoaded becomes true only after the first pass, so onFirstLoad runs at most once per
        // instance.
        if (!dataLoaded) {
            onFirstLoad();
            onLoad();
            dataLoaded = true;
        } else {
            onLoad();
        }
    }

    /** 首次加载数据 */
    protected void onFirstLoad() {

    }

    /** 当前Fragment可见的时候执行的操作 */
    protected void onLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 重置这一页，确保切换走了可以清除所有的临时添加的View
     */
    public void reset() {

    }

}
