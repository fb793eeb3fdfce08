/*
 * Shows the second guide page. Each onLoad appends guide_2_item to the guide_2 LinearLayout and
 * staggers a 200 ms animation over three of its views, and reset removes everything from the
 * container.
 */
package com.jalviria.qianheshengyun.app.module.welcomepage;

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
    private View rootView;
    private LinearLayout container;

    /** 动画时间 */
    final long animDuration = 200L;
    final long offsetStep   = 50L;

    /** 具有动画效果的View的ResId */
    private int[] animatedIds = { R.id.guide_item_2, R.id.guide_item_2_1, R.id.guide_item_2_2 };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        container = (LinearLayout) view.findViewById(R.id.guide_2);
    }

    @Override
    protected void onLoad() {
        // With a null parent, the item root's layout_ attributes are ignored; each call appends
        // one more copy until reset runs.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.guide_2_item, null);
        container.addView(view);
        // Ids are searched in the freshly inflated item, so all three must be inside guide_2_item.
        // Offsets are i × 50 ms, that is 0, 50 and 100 ms, so with 200 ms each the last animation
        // ends at 300 ms.
        for (int i = 0; i < animatedIds.length; i++) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            anim.setDuration(animDuration);
            anim.setStartOffset((long) i * offsetStep);
            view.findViewById(animatedIds[i]).startAnimation(anim);
        }
    }

    @Override
    public void reset() {
        container.removeAllViews();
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
    public int[] getAnimatedViewIds() {
        return new int[] { R.id.guide_item_2, R.id.guide_item_2_1, R.id.guide_item_2_2 };
    }

    @Override
    public int getPageId() {
        return R.id.guide_2;
    }

}
