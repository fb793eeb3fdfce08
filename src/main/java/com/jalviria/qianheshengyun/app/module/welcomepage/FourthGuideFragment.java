/*
 * Shows the fourth guide page. Each onLoad inflates guide_4_item into the guide_4 container and
 * starts a 200 ms animation on guide_item_4, and reset empties the container again.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.jalviria.qianheshengyun.app.R;

public class FourthGuideFragment extends BaseGuideFragment {
    private View rootView;
    private RelativeLayout container;

    /** 动画时间 */
    final long animDuration = 200L;
    final long offsetStep   = 0;

    /** 具有动画效果的View的ResId */
    private int[] animatedIds = { R.id.guide_item_4 };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_4, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // rootView and container are kept for onLoad, which the base class runs only after this
        // call, once the page is visible.
        container = (RelativeLayout) view.findViewById(R.id.guide_4);
    }

    @Override
    protected void onLoad() {
        // Inflating with a null parent drops the layout_ attributes on guide_4_item's root, and
        // addView gives it default parameters. Each call adds another copy, which only reset
        // removes.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.guide_4_item, null);
        container.addView(view);
        for (int i = 0; i < animatedIds.length; i++) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            anim.setDuration(animDuration);
            anim.setStartOffset((long) i * offsetStep);
            // The id is looked up from rootView, which returns the first matching view in the
            // tree; offsetStep 0 starts every entry at once.
            rootView.findViewById(animatedIds[i]).startAnimation(anim);
        }
    }

    @Override
    public void reset() {
        container.removeAllViews();
    }

    @Override
    public int[] getAnimatedViewIds() {
        return new int[] { R.id.guide_item_4 };
    }

    @Override
    public int getPageId() {
        return R.id.guide_4;
    }

}
