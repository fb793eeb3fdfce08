/*
 * Base class for home-page list fragments. It builds the whole view tree once in onCreate, so
 * onCreateView only returns that tree and jumps back to the saved scroll position. Subclasses
 * supply the HomeAdapter, and onHomeDataLoaded turns a server response into a column list with a
 * header entry and a footer entry. Listeners added through addLifecycleListener hear about resume
 * and pause after statistics are recorded. The no-network layer changes only while the fragment is
 * attached.
 */
package com.jalviria.qianheshengyun.app.module.firstpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.DensityUtils;
import com.jalviria.qianheshengyun.app.common.util.ImageLoaderHelper;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.homeentity.HomeTopThreeColumnEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapter.HomeAdapter;

public abstract class BaseHomeFragment extends BaseCommonFragment implements PullDownView.PullDownListener {

    protected static final String logTag = BaseHomeFragment.class.getSimpleName();

    protected LayoutInflater inflater;
    protected ImageView scrollToTopButton;
    protected PullDownView pullDownView;
    protected ListView listView;
    protected HomeAdapter adapter;

    private View rootView;
    private RelativeLayout noNetLayout;
    private TextView noNetText;
    RelativeLayout headLayout;

    /**
     * Held for the fragment's lifetime and notified in the order they were added; adding a
     * listener twice means it is notified twice.
     */
    protected List<LifecycleListener> lifecycleListeners = new ArrayList<LifecycleListener>();

    /**
     * onCreateView uses these to restore the list position; both start at 0, the top.
     */
    int scrollPosition, scrollOffset;
    boolean isFirstLoad = true;

    int loadCount = 0;

    public interface LifecycleListener {
        void onResumed();

        void onPaused();

        void onUpdated();
    }

    protected abstract HomeAdapter createAdapter();

    /**
     * A null or empty list changes nothing; otherwise the list becomes visible and the adapter's
     * addData gets the columns.
     */
    protected void addColumns(List<HomeModelEntity> columns) {
        if (columns != null && !columns.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            adapter.addData(columns);
        }
    }

    public void appendColumns(List<HomeModelEntity> columns) {
        if (columns != null && !columns.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            adapter.appendData(columns);
        }
    }

    public void onHomeDataLoaded(HomeModelEntityResponse response) {
        // Clearing first means a new response replaces the old columns. With a top block and five
        // columns the list gets seven entries (header, five, footer); with neither it gets only
        // the footer, so the list is always shown.
        adapter.clearData();
        List<HomeModelEntity> columns = new ArrayList<HomeModelEntity>();
        // 封装headView
        HomeTopThreeColumnEntity topThreeColumn = response.getTopThreeColumn();
        if (response.getTopThreeColumn() != null) {
            // 设置类型
            topThreeColumn.setColumnType("4497471600010001");
            columns.add(topThreeColumn);
        }
        // 封装columnList
        if (response.getColumnList() != null) {
            columns.addAll(response.getColumnList());
        }
        // 添加footView
        HomeModelEntity homeFootModel = new HomeModelEntity();
        homeFootModel.setColumnType("4497471600010013");
        columns.add(homeFootModel);
        appendColumns(columns);
    }

    protected void refreshAdapter() {
        adapter.refresh();
    }

    protected void bindAdapter() {
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent once per fragment instance, so the same tree, with its listeners
        // and adapter, is returned each time the view is recreated.
        rootView = inflater.inflate(R.layout.activity_main, null);
        scrollToTopButton = (ImageView) rootView.findViewById(R.id.iv_auto_scroll_to_top);
        noNetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_nonte);
        noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
        pullDownView = (PullDownView) rootView.findViewById(R.id.listview_homelist);
        headLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_head);

        pullDownView.setAutoShowLoading(true);

        // Called before listView is assigned, so a subclass's createAdapter must not use listView;
        // the adapter is attached later by bindAdapter.
        adapter = createAdapter();

        pullDownView.setOnPullDownListener(this);
        pullDownView.setRefreshable(true, 1);
        pullDownView.setPulllistStateListenter(new PullStateListener(this));
        listView = pullDownView.getListView();
        // The 10 dp divider height is converted to pixels for the current screen density.
        listView.setDividerHeight(DensityUtils.dip2px(getActivity(), 10.0F));

        listView.setVerticalScrollBarEnabled(false);
        setupScrollListener();
        setupClickListeners();

        bindAdapter();
        rootView.setOnTouchListener(new TouchListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showDialog(rootView, this);
        // 跳回保存的位置
        listView.setSelectionFromTop(scrollPosition, scrollOffset);
        return rootView;
    }

    private void setupScrollListener() {
        listView.setOnScrollListener(new ScrollListener(this, Objects.requireNonNull(pullDownView),
                ImageLoaderHelper.getOptions(), true, true));
    }

    private void setupClickListeners() {
        rootView.findViewById(R.id.ll_menu_serachLay).setOnClickListener(new SearchClickListener(this));
        noNetLayout.setOnClickListener(new NoNetClickListener(this));
        scrollToTopButton.setOnClickListener(new ScrollTopClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page id is used in onResume and onPause so the two statistics calls pair up.
        StatisticsUtil.onResume(getActivity(), "1002");
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtil.onPause(getActivity(), "1002");
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onPaused();
        }
    }

    public void addLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    // 隐藏没有网络的界面
    void hideNoNetView() {
        // Does nothing when the fragment is not attached; getString would throw if called then.
        // Hiding uses INVISIBLE, so the layer keeps its space in the layout.
        if (isAdded())
            noNetLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 
     * 显示无网络界面
     * 
     */
    void showNoNetView() {
        if (isAdded()) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetText.setText(getString(R.string.connectCanot));
        }
    }

    void showTimeoutView() {
        if (isAdded()) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetText.setText(getString(R.string.connectTimeOut));
        }
    }

}
