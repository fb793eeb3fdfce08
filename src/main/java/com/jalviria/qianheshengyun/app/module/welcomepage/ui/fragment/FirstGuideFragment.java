/*
 * Shows the first guide page. It inflates the guide_1 layout and, as soon as the view is built,
 * starts the splash_guide_items animation on each listed item, without waiting for the page to
 * become visible. Each animation lasts animationDuration and starts staggerDelay times its index
 * later.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalviria.qianheshengyun.app.R;

public class FirstGuideFragment extends BaseGuideFragment {

    final long animationDuration = 100;
    final long staggerDelay = 1000;

    private int[] itemIds = {
            R.id.guide_item_1
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_1, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        for (int i = 0; i < itemIds.length; i++) {
            Animation grow = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            grow.setDuration(animationDuration);
            // With one item the index is 0, so the offset is 0 ms; a second item would start 1000
            // ms after the first.
            grow.setStartOffset(staggerDelay * i);
            View child = view.findViewById(itemIds[i]);
            child.startAnimation(grow);
        }
    }

    @Override
    public int[] getAnimItemIds() {
        return new int[]{
                R.id.guide_item_1,
        };
    }

    @Override
    public int getRootViewId() {
        return R.id.guide_1;
    }

}
