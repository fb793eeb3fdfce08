/*
 * Builds and binds the first home row from a three-part model: part 0 feeds an auto-scrolling
 * image banner with indicator dots, part 1 supplies two pictures shown as a left and a right icon,
 * and part 2 fills a tag grid whose height is computed to fit all its rows. createViewHolder
 * inflates the row, keeps the holder in a field and registers for the home fragment's lifecycle,
 * while bindViewHolder fills all three parts and remembers the model for tag clicks. Taps on
 * banner pages, icons and tags open the linked content through HomePageSectionView.openContent and
 * report an event carrying this row's position.
 */
package app.home.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.home.BannerGridHolder;
import app.home.BannerPagerAdapter;
import app.home.GoodsTagAdapter;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeTopThreeColumnEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.BaseHomeFragment;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.HomeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 前三栏目
 */
public class HomeTopThreeColumnBinder extends BaseHomeModelView implements AdapterView.OnItemClickListener, ModelDelegate<HomeTopThreeColumnEntity, BannerGridHolder>, BaseHomeFragment.PageLifecycleListener {

    public final static int SECTION_VIEW_TYPE = 1;
    private LayoutInflater inflater;
    /**
     * Page views given to BannerPagerAdapter, cleared and refilled by bindColumns.
     */
    private List<View> pageViews;
    /**
     * Selected dot index shared with HomeBannerPageListener; restored by setupViewPager and reset
     * to 0 by onStop.
     */
    int currentPage = 0;
    /**
     * Holder from the latest createViewHolder; every fill and click binding goes to it, not to the
     * holder passed in.
     */
    private BannerGridHolder holder;
    /**
     * Model from the last bindViewHolder, read by onItemClick for the column type, so a bind must
     * come before any tag tap.
     */
    private HomeTopThreeColumnEntity currentEntity;
    private int position;

    public HomeTopThreeColumnBinder(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        return BaseModelEntity.EmployeeRowTypes.MODEL_ONE.ordinal();
    }

    @SuppressLint("InflateParams")
    @Override
    public ModelViewHolder<BannerGridHolder> createViewHolder(ViewGroup parent, HomeTopThreeColumnEntity employee) {
        View view = inflater.inflate(R.layout.item_model_three, null);
        holder = createHolder(view);
        holder.bannerPager = (AutoScrollViewPager) view.findViewById(R.id.viewpager_hometitle); // 首页标题viewpager
        holder.indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_goodsdetail_points); // 指示点
        holder.leftIcon = (ImageView) view.findViewById(R.id.imageview_left_top);
        holder.rightIcon = (ImageView) view.findViewById(R.id.imageview_right_top);
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.linearlayout_twoimge);
        holder.grid = (GridView) view.findViewById(R.id.gridview_tags);
        // Tag taps are handled by this binder in onItemClick.
        holder.grid.setOnItemClickListener(this);
        ((BaseHomeFragment) ((HomeActivity) context).getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).addLifecycleListener(this);
        return new ModelViewHolder<>(view, holder);
    }


    /* 重新计算GridView的高度  */
    private void adjustGridHeight(GridView gridView) {
        // Without an adapter there is nothing to measure.
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) return;
        // Reads the requested column count and horizontal spacing from GridView's private fields
        // by reflection; getDeclaredField searches only the runtime class, so on any failure
        // numColumns stays 0 and the method returns below.
        Class gvClass = gridView.getClass();
        int horSpace = 0;
        int numColumns = 0;
        try {
            Field field = gvClass.getDeclaredField("mRequestedNumColumns");
            field.setAccessible(true);
            numColumns = (Integer) field.get(gridView);
            Field field2 = gvClass.getDeclaredField("mRequestedHorizontalSpacing");
            field2.setAccessible(true);
            horSpace = (Integer) field2.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a column count the rows cannot be counted, so the height is left as it is.
        if (numColumns == 0) return;
        int mod = 0;
        // Rounds the row count up: 5 tags in 3 columns give 5 / 3 = 1 plus 1, so 2 rows.
        if (adapter.getCount() % numColumns > 0) mod = 1;
        int lineCount = adapter.getCount() / numColumns + mod;
        int listItemHeight = 0;
        for (int i = 0; i < lineCount; i++) { // 计算每一行高度
            // Measures one item per row, using the first lineCount items as samples; measure(0, 0)
            // passes UNSPECIFIED specs so each child reports its natural height.
            View childView = adapter.getView(i, null, gridView);
            childView.measure(0, 0);
            listItemHeight += childView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // One row adds half the spacing, n rows add n - 1 gaps: two rows of 40 with spacing 10
        // give 80 + 10 = 90.
        if (lineCount <= 1) {
            layoutParams.height = listItemHeight + horSpace / 2; //总高度为每行高度+间隙
        } else {
            layoutParams.height = listItemHeight + (lineCount - 1) * horSpace; //总高度为每行高度+间隙
        }
        gridView.setLayoutParams(layoutParams); // 重新设置高度
    }

    private void bindColumns(BannerGridHolder holder, HomeTopThreeColumnEntity entity) {
        // Dots are cleared before the emptiness check, so an empty part 0 leaves no dots, no pages
        // and the pager not set up again.
        holder.indicatorLayout.removeAllViews();
        if (pageViews != null) {
            pageViews.clear();
        } else {
            pageViews = new ArrayList<>();
        }
        // Only part 0 is checked here because fillPageColumns has already required at least three
        // parts.
        if (entity.getTopThreeColumnList().get(0) == null || entity.getTopThreeColumnList().get(0).getContentList() == null || entity.getTopThreeColumnList().get(0).getContentList().size() <= 0) {
            return;
        }
        for (int i = 0; i < entity.getTopThreeColumnList().get(0).getContentList().size(); i++) {
            // add pages
            addPageView(i, entity.getTopThreeColumnList().get(0).getContentList().get(i), entity.getTopThreeColumnList().get(0));
            // add indicator
            ImageView dot = createIndicatorDot(i);
            holder.indicatorLayout.addView(dot);
        }
        // copy if has two entity
        if (entity.getTopThreeColumnList().get(0).getContentList().size() == 2) {
            addPageView(0, entity.getTopThreeColumnList().get(0).getContentList().get(0), entity.getTopThreeColumnList().get(0));
            addPageView(1, entity.getTopThreeColumnList().get(0).getContentList().get(1), entity.getTopThreeColumnList().get(0));
        }
        // setup view pager
        setupViewPager(holder);
    }

    private void setupViewPager(BannerGridHolder holder) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(pageViews, context);
        holder.bannerPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Starts at the saved dot index and lights that dot directly, because the page listener is
        // attached only at the end.
        holder.bannerPager.setCurrentItem(currentPage);
        if (holder.indicatorLayout.getChildAt(currentPage) != null) {
            holder.indicatorLayout.getChildAt(currentPage).setEnabled(true);
        }
        // Pages advance every 3500 ms, and a touch stops automatic scrolling.
        holder.bannerPager.setInterval(3500);
        holder.bannerPager.setStopScrollWhenTouch(true);
        holder.bannerPager.startAutoScroll();
        holder.bannerPager.setOnPageChangeListener(new HomeBannerPageListener(this, holder));
    }

    /**
     * add view page
     *
     */
    private void addPageView(int position, final HomeRowContentEntity row, final HomeModelEntity parent) {
        View itemView = View.inflate(context, R.layout.item_headviewpager, null);
        ImageView imgView = (ImageView) itemView.findViewById(R
                .id.img_viewpager);
        ImageLoader2.displayImage(row.getPicture(), imgView, R.drawable.bg_loading_index);
        // Page taps go to SectionClickListener with part 0 as the parent model, so the reported
        // column type is part 0's.
        imgView.setOnClickListener(new SectionClickListener(this, row, position, parent));
        pageViews.add(itemView);
    }

    /**
     * create dot
     */
    private ImageView createIndicatorDot(int sequence) {
        ImageView dot = new ImageView(context);
        // Width and height use the same value, so each dot is square; leftMargin is a raw pixel
        // count.
        int dimensionPx = DensityUtils.dip2px(context, 11.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPx, dimensionPx);
        layoutParams.leftMargin = 10;
        dot.setBackgroundResource(R.drawable.point_background);
        dot.setLayoutParams(layoutParams);
        // Dots start disabled; the enabled state marks the selected one.
        dot.setEnabled(false);
        return dot;
    }

    @Override
    public void bindViewHolder(HomeTopThreeColumnEntity employee, BannerGridHolder holder, int viewType) {
        // 前三栏目
        fillPageColumns(employee, holder);
        // Stored after the fill, so the model is kept even when fillPageColumns returned early.
        currentEntity = employee;
    }

    @Override
    public void bindClickIds(BannerGridHolder holder, ClickBinder clickBinder) {
        // These two icon ids are the only ones onSectionClick acts on; both views come from the
        // kept holder.
        clickBinder.bind(this.holder.leftIcon, R.id.imageview_left_top);
        clickBinder.bind(this.holder.rightIcon, R.id.imageview_right_top);
    }

    @Override
    public void onSectionClick(View sectionView, HomeTopThreeColumnEntity employee, int sectionId) {
        // Acts only when the model has at least three parts and part 1 has two or more items, the
        // same rule under which fillPageColumns shows the icons; otherwise a tap does nothing.
        if (employee != null && employee.getTopThreeColumnList() != null && employee.getTopThreeColumnList().size() > 2 && employee.getTopThreeColumnList().get(1) != null
                && employee.getTopThreeColumnList().get(1).getContentList() != null && employee.getTopThreeColumnList().get(1).getContentList().size() > 1) {
            int position = getPosition();
            switch (sectionId) {
                // Left icon opens part 1 item 0 and reports "1163"; right icon opens item 1 and
                // reports "1164".
                case R.id.imageview_left_top:
                    HomePageSectionView.openContent(employee.getTopThreeColumnList().get(1).getContentList().get(0), context, null);
                    reportEvent("1163", position, employee.getTopThreeColumnList().get(1).getContentList().get(0).getShowmoreLinktype(), employee.getTopThreeColumnList().get(1).getContentList().get(0).getShowmoreLinkvalue(), employee.getTopThreeColumnList().get(1).getColumnType());
                    break;
                case R.id.imageview_right_top:
                    HomePageSectionView.openContent(employee.getTopThreeColumnList().get(1).getContentList().get(1), context, null);
                    reportEvent("1164", position, employee.getTopThreeColumnList().get(1).getContentList().get(1).getShowmoreLinktype(), employee.getTopThreeColumnList().get(1).getContentList().get(1).getShowmoreLinkvalue(), employee.getTopThreeColumnList().get(1).getColumnType());
                    break;
                default:
                    break;
            }
        }
    }

    private BannerGridHolder createHolder(View convertView) {
        // The view argument is not read; createViewHolder fills the holder's fields.
        return new BannerGridHolder();
    }

    /**
     * 前三栏目：轮播图、分类、标签
     */
    private void fillPageColumns(HomeTopThreeColumnEntity entity, BannerGridHolder holder) {
        //轮播图展示
        if (entity == null || entity.getTopThreeColumnList() == null || entity.getTopThreeColumnList().size() <= 2) {
            // Fewer than three parts leaves every view as last bound, including the visibility of
            // the icons and the grid.
            return;
        }
        // Fills the kept holder, not the parameter; the banner is built before the icons and tags.
        bindColumns(this.holder, entity);

        //分类
        if (entity.getTopThreeColumnList().get(1) != null && entity.getTopThreeColumnList().get(1).getContentList() != null && entity.getTopThreeColumnList().get(1).getContentList()
                .size() > 1) {
            // Icons show only when part 1 has at least two items; any items past the second are
            // ignored.
            this.holder.contentLayout.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(entity.getTopThreeColumnList().get(1).getContentList().get(0).getPicture(), this.holder.leftIcon, R.drawable.bg_loading_index);
            ImageLoader2.displayImage(entity.getTopThreeColumnList().get(1).getContentList().get(1).getPicture(), this.holder.rightIcon, R.drawable.bg_loading_index);
        } else {
            this.holder.contentLayout.setVisibility(View.GONE);
        }
        //标签
        if (entity.getTopThreeColumnList().get(2) == null || entity.getTopThreeColumnList().get(2).getContentList() == null
                || entity.getTopThreeColumnList().get(2).getContentList().size() == 0) {
            // An absent or empty part 2 hides the grid.
            this.holder.grid.setVisibility(View.GONE);
        } else {
            this.holder.grid.setVisibility(View.VISIBLE);
            this.holder.grid.setAdapter(new GoodsTagAdapter(context, entity.getTopThreeColumnList().get(2).getContentList()));
            // Height is set after the adapter, since adjustGridHeight measures items through it
            // and returns at once without one.
            adjustGridHeight(this.holder.grid);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ids are offset by position: the third tag (position 2) passes "1037" to openContent and
        // reports "1167". openContent runs even for a null item; only the report is skipped.
        HomeRowContentEntity row = (HomeRowContentEntity) parent.getItemAtPosition(position);
        HomePageSectionView.openContent(row, context, String.valueOf(position + 1035));
        if (row != null) {
            // currentEntity must already be set by bindViewHolder for the column type.
            reportEvent(String.valueOf(position + 1165), getPosition(), row.getShowmoreLinktype(), row.getShowmoreLinkvalue(), currentEntity.getColumnType());
        }
    }

    @Override
    public void onPageResume() {
        // Lifecycle callbacks can arrive before any holder exists, hence the null checks.
        if (holder != null && holder.bannerPager != null) {
            holder.bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPagePause() {
        if (holder != null && holder.bannerPager != null) {
            holder.bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onStop() {
        // The next rebuild after a stop starts from the first page.
        currentPage = 0;
    }

    @Override
    public void setPosition(int p) {
        position = p;
    }

    @Override
    public int getPosition() {
        return position;
    }
}
