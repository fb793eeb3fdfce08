/*
 * Builds a category-menu screen once, in onCreate: the layout is inflated, its grid gets a
 * ClassifiedMenuAdapter, and listeners that receive this fragment are attached to the grid and the
 * search bar. onCreateView then returns the same cached root view each time. onResume and onPause
 * mark the visible period with analytics page start and end calls under one page id.
 */
package com.jalviria.qianheshengyun.app.module.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import adapter.ClassifiedMenuAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;

@SuppressLint("ValidFragment")
public class ClassifiedFragment extends BaseCommonFragment {
    private GridView menuGrid;   //菜单列表
    private LinearLayout searchLayout;
    private ClassifiedMenuAdapter menuAdapter;
    private View rootView;
    String keyword = "";
    Handler handler = new ClassifiedHandler(this);

    private final String pageId = "1004";


    String[] categoryNames = new String[]{"厨房用品",
            "生活家居",
            "厨房电器",
            "家纺用品",
            "服装服饰",
            "美容护肤",
            "生活电器",
            "箱包配饰",
            "运动健康",
            "食品饮料"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in onCreateView keeps one view tree for the fragment's whole
        // life, so the grid adapter and listeners set up below survive each view recreation.
        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_goodslistmenu, null, false);
        menuGrid = (GridView) rootView.findViewById(R.id.gv_goodslistmenu_view);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_menu_serachLay);
        //取得菜单对象
        menuAdapter = new ClassifiedMenuAdapter(getActivity());
        //设置菜单的 Adapter
        menuGrid.setAdapter(menuAdapter);

        initViews(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 先保存状态
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
        // A returned view may still sit in the container from an earlier attach.
        // removeAllViewsInLayout empties that parent, rootView included, without requesting a
        // layout pass, so the view can be attached again.
        if (rootView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            viewGroup.removeAllViewsInLayout();
        }
        return rootView;

    }

    private void initViews(View view) {
        setListeners();
    }

    private void setListeners() {
        menuGrid.setOnItemClickListener(new ClassifiedItemClickListener(this));
        searchLayout.setOnClickListener(new ClassifiedHeadClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart(getActivity(), pageId);
    }

    @Override
    public void onPause() {
        // The end call runs before super.onPause, the reverse of onResume, where the start call
        // follows super.
        AnalyticsUtil.onPageEnd(getActivity(), pageId);
        super.onPause();
    }
}
