/*
 * FrameLayout base that, when onFinishInflate runs after XML inflation, inflates the subclass's
 * layout into itself and then calls initHolder, bindViews and bindListeners in that order. The
 * order matters to subclasses: holder state must exist before views are stored in it, and views
 * before listeners are attached to them.
 */
package com.jalviria.qianheshengyun.app.common.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自定义VIEW的基类
 */
public abstract class BaseView extends FrameLayout {
    /** 根元素 */
    public View rootView;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract int getLayoutResource();

    /**
     * 数据存储对象初始化
     */
    protected void initHolder() {
    }

    /**
     * 绑定成员变量
     */
    protected void bindViews() {
    }

    /**
     * 为组件绑定监听
     */
    protected void bindListeners() {
    }

    /**
     * 初始化布局
     */
    @Override
    protected void onFinishInflate() {

        // Because this view is passed as the attached root, inflate returns this view itself, so
        // rootView and the view are the same object and hiding rootView hides the whole component.
        rootView = inflate(getContext(), getLayoutResource(), this);
        this.initHolder();
        this.bindViews();
        this.bindListeners();
    }

}
