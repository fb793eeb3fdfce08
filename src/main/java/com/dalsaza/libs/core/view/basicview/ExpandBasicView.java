/*
 * A FrameLayout that switches between four states: loading, content, error and empty. Each
 * constructor calls initView, which inflates frame_basic_expand_layout, adds it as the only child
 * and passes it to bindViews. bindViews stores the layout's four LinearLayout containers in an
 * ExpandViewModel. The set*View methods replace a container's children, and each show* method
 * makes exactly one container visible and hides the other three.
 */
package com.dalsaza.libs.core.view.basicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalsaza.public_libs.R;

public class ExpandBasicView extends FrameLayout implements BasicStateView {

    private ExpandViewModel viewModel;

    public ExpandBasicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ExpandBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpandBasicView(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        // With a null root the inflated layout's own root size attributes are not applied, so
        // bindViews sets match-parent params afterwards.
        View expandView = inflate(getContext(), R.layout.frame_basic_expand_layout, null);
        addView(expandView);

        //init views
        bindViews(expandView);
    }


    @Override
    public void bindViews(View view) {
        // -1 is MATCH_PARENT; these FrameLayout params replace the defaults that addView gave, so
        // the inflated layout fills this view.
        view.setLayoutParams(new LayoutParams(-1, -1));
        // Each call creates a new model, so calling bindViews with another view points every show
        // and set method at that view's containers.
        viewModel = new ExpandViewModel();

        viewModel.loadingLayout = (LinearLayout) view.findViewById(R.id.view_loading);
        viewModel.contentLayout = (LinearLayout) view.findViewById(R.id.view_content);
        viewModel.errorLayout = (LinearLayout) view.findViewById(R.id.view_error);
        viewModel.emptyLayout = (LinearLayout) view.findViewById(R.id.view_empty);
    }

    /**
     * Removing first leaves the container holding only the view passed last; addView throws if
     * contentView already has a parent.
     */
    public void setContentView(View contentView) {
        viewModel.contentLayout.removeAllViews();
        viewModel.contentLayout.addView(contentView);

    }

    public void setLoadingView(View loadingView) {
        viewModel.loadingLayout.removeAllViews();
        viewModel.loadingLayout.addView(loadingView);
    }

    public void setErrorView(View errorView) {
        viewModel.errorLayout.removeAllViews();
        viewModel.errorLayout.addView(errorView);
    }

    public void setEmptyView(View emptyView) {
        viewModel.emptyLayout.removeAllViews();
        viewModel.emptyLayout.addView(emptyView);
    }

    @Override
    public void showLoading() {
        viewModel.loadingLayout.setVisibility(View.VISIBLE);
        viewModel.contentLayout.setVisibility(View.GONE);
        viewModel.errorLayout.setVisibility(View.GONE);
        viewModel.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        viewModel.loadingLayout.setVisibility(View.GONE);
        viewModel.contentLayout.setVisibility(View.VISIBLE);
        viewModel.errorLayout.setVisibility(View.GONE);
        viewModel.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(OnClickListener listener) {
        viewModel.loadingLayout.setVisibility(View.GONE);
        viewModel.contentLayout.setVisibility(View.GONE);
        viewModel.errorLayout.setVisibility(View.VISIBLE);
        viewModel.emptyLayout.setVisibility(View.GONE);
        // A null listener leaves any listener set by an earlier call in place rather than clearing
        // it.
        if(listener != null){
            viewModel.errorLayout.setOnClickListener(listener);
        }
    }

    @Override
    public void showEmpty(OnClickListener listener) {
        viewModel.loadingLayout.setVisibility(View.GONE);
        viewModel.contentLayout.setVisibility(View.GONE);
        viewModel.errorLayout.setVisibility(View.GONE);
        viewModel.emptyLayout.setVisibility(View.VISIBLE);
        if(listener != null){
            viewModel.emptyLayout.setOnClickListener(listener);
        }
    }

    /**
     * Exposes the containers directly, so callers can change them outside the show methods.
     */
    public ExpandViewModel getViewModel(){
        return viewModel;
    }

}
