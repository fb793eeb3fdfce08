/*
 * Shows the second guide page and builds it on demand. onViewCreated stores the root and the
 * guide_2 LinearLayout. Each onLoad appends a fresh guide_2_item and runs the grow animation on
 * its three items, and clearViews empties the container. The three animations are staggered so the
 * items appear one after another.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.jalviria.qianheshengyun.app.R;

public class SecondGuideFragment extends BaseGuideFragment {

    final long animationDuration = 100;
    final long staggerDelay = 50;

    private int[] itemIds = {
            R.id.guide_item_2, R.id.guide_item_2_1, R.id.guide_item_2_2
    };


    private LinearLayout container;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_2, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        this.container = (LinearLayout) view.findViewById(R.id.guide_2);
    }

    @Override
    protected void onLoad() {
        // A new copy is inflated on every onLoad, so without clearViews between visits the
        // container would hold one copy per visit.
        View textWrapper = LayoutInflater.from(getActivity()).inflate(R.layout.guide_2_item, null);
        this.container.addView(textWrapper);
        for (int i = 0; i < itemIds.length; i++) {
            Animation grow = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            grow.setDuration(animationDuration);
            // Offsets are 50 ms times the index: items 0, 1 and 2 start at 0, 50 and 100 ms, and
            // each runs 100 ms, so the last one ends at 200 ms.
            grow.setStartOffset(staggerDelay * i);
            // Looked up inside the item just inflated, so only the newest copy is animated.
            View child = textWrapper.findViewById(itemIds[i]);
            child.startAnimation(grow);
        }
    }

    @Override
    public void clearViews() {
        if (this.container != null) {
            this.container.removeAllViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int[] getAnimItemIds() {
        return new int[]{
                R.id.guide_item_2,
                R.id.guide_item_2_1,
                R.id.guide_item_2_2
        };
    }

    @Override
    public int getRootViewId() {
        return R.id.guide_2;
    }

}
