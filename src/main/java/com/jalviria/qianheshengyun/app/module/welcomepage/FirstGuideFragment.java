/*
 * Shows the first guide page and plays the splash_guide_items animation on its one animated view
 * as soon as the view is created, without waiting for the lazy-load hooks.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalviria.qianheshengyun.app.R;

public class FirstGuideFragment extends BaseGuideFragment {
    /** 动画时间 */
    final long animDuration = 500L;
    /** 动画延时时间偏移可以看到一个一个的效果 */
    final long offsetStep   = 1000L;

    /** 具有动画效果的View的ResId */
    private int[] animatedIds = { R.id.guide_item_1 };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loops over the field animatedIds, not getAnimatedViewIds; entry i starts i × 1000 ms
        // late and runs 500 ms, so the single id guide_item_1 starts at 0 and ends at 500 ms.
        for (int i = 0; i < animatedIds.length; i++) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            anim.setDuration(animDuration);
            anim.setStartOffset((long) i * offsetStep);
            view.findViewById(animatedIds[i]).startAnimation(anim);
        }
    }

    @Override
    public int[] getAnimatedViewIds() {
        return new int[] { R.id.guide_item_1 };
    }

    @Override
    public int getPageId() {
        return R.id.guide_1;
    }


}
