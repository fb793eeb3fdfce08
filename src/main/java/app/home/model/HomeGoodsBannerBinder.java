/*
 * Builds and binds the goods banner row of the home list: a section header above an auto-scrolling
 * pager whose pages show a product's picture, sea-purchase flag, price, name and start-end time,
 * with one indicator dot per content row. createViewHolder inflates the row, keeps its holder in a
 * field and registers the binder for the home fragment's page lifecycle, and bindViewHolder then
 * fills the header and rebuilds pages, dots and adapter on that kept holder. The pager listener,
 * setupViewPager and onStop share currentPage, which carries the selected dot index across rebinds
 * until the fragment stops.
 */
package app.home.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.home.BannerPagerAdapter;
import app.home.BannerSectionHolder;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.common.view.PriceTextView;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.BaseHomeFragment;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.HomeFragment;
import com.jalviria.qianheshengyun.app.module.tv.ui.activity.TvLiveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视商品轮播栏目
 */
public class HomeGoodsBannerBinder extends BaseHomeModelView implements ModelDelegate<HomeModelEntity, BannerSectionHolder>, BaseHomeFragment.PageLifecycleListener {

    private LayoutInflater inflater;
    /**
     * Views handed to BannerPagerAdapter; cleared and refilled on each bind, so it can hold more
     * entries than there are dots.
     */
    private List<View> pageViews;
    /**
     * Index of the selected dot, written by GoodsBannerPageListener, used as the start page in
     * setupViewPager and reset to 0 by onStop; package-private so the listener can write it.
     */
    int currentPage = 0;
    /**
     * Holder from the latest createViewHolder call; binding, click ids and lifecycle callbacks all
     * act on it rather than on the holder passed in.
     */
    private BannerSectionHolder holder;
    /**
     * Row index set from outside through setPosition.
     */
    private int position;

    public HomeGoodsBannerBinder(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        return BaseModelEntity.EmployeeRowTypes.MODEL_TEN.ordinal();
    }

    @Override
    public ModelViewHolder<BannerSectionHolder> createViewHolder(ViewGroup parent, HomeModelEntity employee) {
        View view = inflater.inflate(R.layout.item_model_eight, null);
        holder = createHolder(view);
        holder.bannerPager = (AutoScrollViewPager) view.findViewById(R.id.viewpager_hometitle);
        holder.layout = (LinearLayout) view.findViewById(R.id.ll_goodsdetail_points);
        holder.section = (HomePageSectionView) view.findViewById(R.id.view_section);
        ((BaseHomeFragment) ((HomeActivity) context).getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).addLifecycleListener(this);
        return new ModelViewHolder<>(view, holder);
    }

    /**
     * 填充商品详细数据
     */
    private void fillGoodsPages(BannerSectionHolder holder, List<HomeRowContentEntity> rows, HomeModelEntity parent) {
        // Old dots are dropped before the emptiness check, so a null or empty row list leaves no
        // dots, an emptied page list, and the pager not set up again.
        holder.layout.removeAllViews();
        if (pageViews != null) {
            pageViews.clear();
        } else {
            pageViews = new ArrayList<>();
        }

        if (rows == null || rows.size() <= 0) {
            return;
        }

        for (int position = 0; position < rows.size(); position++) {
            // add pages
            addGoodsPage(position, rows.get(position), parent);
            // add indicator
            ImageView dot = createIndicatorDot(position);
            // A single row still gets its dot, only hidden, so index lookups on the dot row keep
            // working while nothing shows.
            if (rows.size() == 1) {
                dot.setVisibility(View.GONE);
            }
            holder.layout.addView(dot);
        }

        // copy if has two rows
        if (rows.size() == 2) {
            addGoodsPage(0, rows.get(0), parent);
            addGoodsPage(1, rows.get(1), parent);
        }

        setupViewPager(holder);
    }

    private void setupViewPager(BannerSectionHolder holder) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(pageViews, context);
        holder.bannerPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Restores the saved dot index as the pager item and lights that dot by hand, since the
        // page listener is attached only at the end of this method.
        holder.bannerPager.setCurrentItem(currentPage);
        if (holder.layout.getChildAt(currentPage) != null) {
            holder.layout.getChildAt(currentPage).setEnabled(true);
        }
        // Pages advance every 3000 ms, and a touch stops automatic scrolling.
        holder.bannerPager.setInterval(3000);
        holder.bannerPager.setStopScrollWhenTouch(true);
        holder.bannerPager.startAutoScroll();
        holder.bannerPager.setOnPageChangeListener(new GoodsBannerPageListener(this, holder));
    }

    private void addGoodsPage(int position, final HomeRowContentEntity row, final HomeModelEntity parent) {
        View itemView = View.inflate(context, R.layout.item_home_goodsviewpager, null);
        PriceTextView tvPrice = (PriceTextView) itemView.findViewById(R.id.textview_goodsprice);
        RelativeLayout rlTvParent = (RelativeLayout) itemView.findViewById(R.id.rl_tvparent);
        ImageView tvPic = (ImageView) itemView.findViewById(R.id.imageview_hometv);
        ImageView ivOverseasTv = (ImageView) itemView.findViewById(R.id.iv_overseas_purchase_tv); // 海购标签
        TextView tvName = (TextView) itemView.findViewById(R.id.textview_hometvname);
        TextView tvTime = (TextView) itemView.findViewById(R.id.textview_hometvtime);
        // Without product info the picture, flag, price and name keep whatever the inflated layout
        // holds; the time text and click handler are still set.
        if (row.getProductInfo() != null) {
            ImageLoader2.displayImage(row.getProductInfo().getMainpicUrl(), tvPic, R.drawable.bg_loading_index);
            FlagSeaHelper.showFlag(ivOverseasTv, row.getProductInfo().getFlagTheSea(), "1");
            tvPrice.setText(row.getProductInfo().getSellPrice());
            tvName.setText(row.getProductInfo().getProductName());
        }
        // The click handler gets the row, its page position and the parent model; copies made for
        // two rows reuse positions 0 and 1.
        rlTvParent.setOnClickListener(new ShowMoreClickListener(this, row, position, parent));
        // Shows the row's start and end times, each formatted with DateStyle.HH_MM, joined by a
        // dash.
        tvTime.setText(new StringBuilder(String.valueOf(DateUtils.formatDate(row.getStartTime(), DateStyle.HH_MM))).append("-").append(
                DateUtils.formatDate(row.getEndTime(), DateStyle.HH_MM)).toString());
        pageViews.add(itemView);
    }

    /**
     * create dot
     */
    private ImageView createIndicatorDot(int sequence) {
        ImageView dot = new ImageView(context);
        // Width and height use the same value, so each dot is square; leftMargin is a raw pixel
        // count, not converted.
        int dimensionPx = DensityUtils.dip2px(context, 11.0F);
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPx, dimensionPx);
        layoutParams.leftMargin = 10;
        dot.setBackgroundResource(R.drawable.point_background);
        dot.setLayoutParams(layoutParams);
        // Dots start disabled; the enabled state marks the selected one and is set later by
        // setupViewPager or the page listener.
        dot.setEnabled(false);
        return dot;
    }

    @Override
    public void bindViewHolder(HomeModelEntity employee, BannerSectionHolder holder, int viewType) {
        bindGoodsColumn(employee, holder);

    }

    private void bindGoodsColumn(HomeModelEntity employee, BannerSectionHolder holder) {
        // A null model or empty content list leaves the row exactly as it was last bound.
        if (employee == null || employee.getContentList() == null || employee.getContentList().size() <= 0) {
            return;
        }
        // set header title
        if ("".equals(employee.getColumnName()) && "".equals(employee.getShowmoreTitle())) {
            holder.section.setVisibility(View.GONE);
        } else {
            holder.section.setVisibility(View.VISIBLE);
            holder.section.setSectionData(employee, null);
        }
        // The header listener is set even when the header is hidden.
        holder.section.setSectionListener(new SectionHeaderListener(this));
        if (employee.getContentList() != null && employee.getContentList().size() > 0) {
            this.fillGoodsPages(this.holder, employee.getContentList(), employee);
        }
    }

    @Override
    public void bindClickIds(BannerSectionHolder holder, ClickBinder clickBinder) {
        // Only the section header is bound, so onSectionClick only ever sees R.id.view_section and
        // opens TvLiveActivity.
        clickBinder.bind(this.holder.section, R.id.view_section);
    }

    @Override
    public void onSectionClick(View sectionView, HomeModelEntity employee, int sectionId) {
        switch (sectionId) {
            case R.id.view_section:
                context.startActivity(new Intent(context, TvLiveActivity.class));
                break;
            default:
                break;
        }
    }

    private BannerSectionHolder createHolder(View convertView) {
        // The view argument is not read; the holder's fields are filled by createViewHolder.
        return new BannerSectionHolder();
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
