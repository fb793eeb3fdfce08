/*
 * Abstract base for the home screen fragment. onCreate builds the whole view tree once: it
 * inflates the layout, takes the list from the PullDownView, gets the adapter from the subclass's
 * createAdapter, wires scroll, click and touch listeners, and ends with bindAdapter. onCreateView
 * then only hands back that same root view and restores the scroll position that
 * HomeListScrollListener saved. Rows reach the adapter through addEntities, replaceEntities or
 * bindResponse. onResume and onPause report analytics page 1002 and then notify each registered
 * PageLifecycleListener.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.BaseHomeRowAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.home.HomeTopThreeColumnEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 */
public abstract class BaseHomeFragment extends BaseCommonFragment implements
        PullDownView.OnPullDownListener {

    private RelativeLayout               noNetLayout;
    protected LayoutInflater             inflater;
    private   View                       rootView;
    private   TextView                   noNetText;
    protected ImageView                  scrollToTopButton;
    protected ListView                   listView;
    protected PullDownView pullDownView;
    protected BaseHomeRowAdapter adapter;
    /**
     * Listeners are told of resume and pause in the order they were added; duplicates are not
     * filtered, so a listener added twice is called twice.
     */
    protected List<PageLifecycleListener> lifecycleListeners = new ArrayList<PageLifecycleListener>();
    /**
     * Package-private so HomeHeaderVisibilityListener and HomeListScrollListener can change its
     * visibility and background alpha.
     */
    RelativeLayout headerLayout;

    View   kefuView;
    /**
     * Written by HomeListScrollListener and read back in onCreateView to put the list where the
     * user left it.
     */
    int    firstVisiblePosition, scrollOffsetTop;
    /**
     * firstScroll and scrollThreshold are likewise maintained by HomeListScrollListener; a
     * threshold of 0 means none has been captured yet.
     */
    boolean firstScroll     = true;
    int     scrollThreshold = 0;

    protected static final String TAG = BaseHomeFragment.class.getSimpleName();

    protected void addEntities(List<HomeModelEntity> newEntities) {
        // A null or empty list leaves both the list view's visibility and the adapter untouched.
        if (newEntities == null || newEntities.isEmpty()) {

            return;
        }
        listView.setVisibility(View.VISIBLE);
        adapter.appendEntities(newEntities);
    }

    public void replaceEntities(List<HomeModelEntity> newEntities) {
        if (newEntities == null || newEntities.isEmpty()) {

            return;
        }
        listView.setVisibility(View.VISIBLE);
        adapter.replaceEntities(newEntities);
    }

    /**
     * Clears the adapter, then rebuilds the rows in this order: the top-three column if present,
     * the response's columns, and one closing footer row. For example, a top-three column plus 4
     * columns gives 6 rows. Because of the footer the list is never empty, so replaceEntities
     * always applies it.
     */
    public void bindResponse(HomeModelEntityResponse response) {
        adapter.clearEntities();
        List<HomeModelEntity> entities = new ArrayList<HomeModelEntity>();
        HomeTopThreeColumnEntity topThreeColumm = response.getTopThreeColumn();
        if (response.getTopThreeColumn() != null) {
            // Same code as HomeFragment.TYPE_TOP_THREE; the end row below gets the same code as
            // HomeFragment.TYPE_FOOTER.
            topThreeColumm.setColumnType("4497471600010001");
            entities.add(topThreeColumm);
        }
        if (response.getColumnList() != null)
            entities.addAll(response.getColumnList());
        HomeModelEntity endEntityColumn = new HomeModelEntity();
        endEntityColumn.setColumnType("4497471600010015");
        entities.add(endEntityColumn);
        replaceEntities(entities);
    }


    protected void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }


    protected abstract BaseHomeRowAdapter createAdapter();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated here rather than in onCreateView, so one view tree lasts for
        // the fragment's lifetime and each onCreateView reuses it.
        inflater = LayoutInflater.from(getActivity());
        rootView = inflater.inflate(R.layout.activity_main, null);

        kefuView = rootView.findViewById(R.id.kefu);
        ((ImageView) kefuView.findViewById(R.id.iv_kefu)).setImageResource(R.drawable.icon_csh_1);
        scrollToTopButton = (ImageView) rootView
                .findViewById(R.id.iv_auto_scroll_to_top);
        noNetLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_nonte);
        noNetText = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
        pullDownView = (PullDownView) rootView
                .findViewById(R.id.listview_homelist);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_home_head);

        pullDownView.setAutoShowLoading(true);

        // The adapter must exist before bindAdapter runs at the end of onCreate.
        adapter = createAdapter();
        pullDownView.setOnPullDownListener(this);
        pullDownView.setHasMore(true, 1);
        pullDownView.setPulllistStateListenter(new HomeHeaderVisibilityListener(this));

        listView = pullDownView.getListView();
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        // These calls need listView, so they come after getListView.
        setupScrollListener();
        setupClickListeners();
        // Last step on purpose: HomeFragment's override starts loading data here, when every view
        // and listener is already in place.
        bindAdapter();
        rootView.setOnTouchListener(new HomeTouchListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the view built in onCreate; setSelectionFromTop restores the first visible row
        // and its pixel offset as the scroll listener saved them.
        detachFragmentView(rootView, this);
        listView.setSelectionFromTop(firstVisiblePosition, scrollOffsetTop);
        return rootView;
    }



    private void setupScrollListener() {
        // The shared ImageLoader and the two true flags go to PullDownView's own scroll listener,
        // which this subclass extends.
        listView.setOnScrollListener(new HomeListScrollListener(this, pullDownView, ImageLoader2.getImageLoader(), true, true));
    }

    protected void bindAdapter() {
        listView.setAdapter(adapter);
    }

    private void setupClickListeners() {
        rootView.findViewById(R.id.ll_menu_serachLay)
                .setOnClickListener(new SearchClickListener(this));
        // 加载失败时，点击重试
        noNetLayout.setOnClickListener(new FragmentRetryClickListener(this));
        scrollToTopButton.setOnClickListener(new HotlineClickListener(this));
        kefuView.setOnClickListener(new KefuChatClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart(getActivity(), "1002");
        for (PageLifecycleListener listener : lifecycleListeners)
            listener.onPageResume();
    }

    /**
     * Lets other objects follow the page's resume and pause; onPageResume and onPagePause run after the
     * analytics page start and end calls.
     */
    public static interface PageLifecycleListener {
        public void onPageResume();

        public void onPagePause();


        public void onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.onPageEnd(getActivity(), "1002");
        for (PageLifecycleListener listener : lifecycleListeners)
            listener.onPagePause();
    }


    public void addLifecycleListener(PageLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    /**
     * 隐藏无网络提示
     */
    void hideNoNetwork() {
        // isAdded makes these helpers do nothing once the fragment is detached, since getString
        // needs an attached fragment.
        if (isAdded()) {
            // INVISIBLE, unlike GONE, keeps the layout's space.
            noNetLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示无网络提示
     */
    void showNoNetwork() {
        if (isAdded()) {
            noNetLayout.setVisibility(View.VISIBLE);
            noNetText.setText(getString(R.string.connectCanot));
        }
    }

    /**
     * 请求超时时
     */
    void showTimeout() {
        if (isAdded()) {
            // Uses the same layout as showNoNetwork; only the message text differs.
            noNetLayout.setVisibility(View.VISIBLE);
            noNetText.setText(getString(R.string.connectTimeOut));
        }
    }

    @Override
    protected void showUnreadMark() {
        // Shows the unread marker inside kefuView.
        kefuView.findViewById(R.id.im_unread_msg).setVisibility(View.VISIBLE);
    }
}
