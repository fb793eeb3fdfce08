/*
 * Inflates not_sale_layout through BaseView and binds two children. The tv_change link gets a
 * ChangeClickListener, which reads callBack at click time, so a callback set after binding still
 * takes effect. The nosupport_address text is the current city name plus a fixed suffix. hide and
 * show switch the root between GONE and VISIBLE.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.view.comment.BaseView;

import app.constants2.AppConstants;
import app.utils.ViewFinder;

/**
 * 商品详情未开售的view
 */
public class NotSaleView extends BaseView {
    /**
     * Package-visible so ChangeClickListener can read it; it stays null until
     * setOnSaleViewCallBack is called, and clicks do nothing then.
     */
    OnSaleViewCallBack callBack;

    public interface OnSaleViewCallBack {
        public void onChange();
    }

    public NotSaleView(Context context) {
        super(context);
    }

    public NotSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotSaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.not_sale_layout;
    }

    @Override
    protected void bindViews() {
        ViewFinder.findViewCached(rootView, R.id.tv_change).setOnClickListener(new ChangeClickListener(this));

        TextView tv = (TextView) ViewFinder.findViewCached(rootView, R.id.nosupport_address);
        // The city is read once, at bind time; nothing in this view updates the text later.
        tv.setText(new StringBuilder(String.valueOf(AppConstants.city.getCityName())).append("不可售").toString());

    }

    public void setOnSaleViewCallBack(OnSaleViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

}
