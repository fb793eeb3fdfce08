/*
 * Drives the MODEL_ELEVEN flash-sale row: a section header holding a countdown timer, plus up to
 * three product cells. createViewHolder inflates item_model_nine, and initHolder caches the three
 * cells' views by index and installs a new countdown built from the creation-time entity. The
 * adapter then registers itself as a lifecycle listener on the HomeFragment found by tag in the
 * HomeActivity. bindContent fills the cells from the content list, and after onStop has set
 * pendingRefresh it rebuilds the countdown once on the next bind. Cell taps open the matching
 * content entry and report per-cell analytics, while header taps are logged by
 * RushBuySectionListener.
 */
package app.home.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.view.HomePageSectionView;
import com.jalviria.qianheshengyun.app.common.view.PriceTextView;
import com.jalviria.qianheshengyun.app.common.view.RushBuyCountDownTimerView;
import com.jalviria.qianheshengyun.app.entity.home.BaseModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeGoodsEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.BaseHomeFragment;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.HomeFragment;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import app.home.binding.ClickBinder;
import app.home.binding.ModelDelegate;
import app.home.binding.ModelViewHolder;
import app.home.TripleProductHolder;

public class RushBuyModelAdapter extends BaseHomeModelView implements
        ModelDelegate<HomeModelEntity, TripleProductHolder>, BaseHomeFragment.PageLifecycleListener {

    /**
     * Set only by onStop and cleared by the first bindContent that reaches the visible-section
     * branch. Only that one bind rebuilds the countdown.
     */
    private boolean pendingRefresh;
    private LayoutInflater inflater;
    private int position;

    public RushBuyModelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getRowType() {
        return BaseModelEntity.EmployeeRowTypes.MODEL_ELEVEN.ordinal();
    }

    @Override
    public ModelViewHolder<TripleProductHolder> createViewHolder(ViewGroup parent,
                                                                 HomeModelEntity item) {
        View convertView = inflater.inflate(R.layout.item_model_nine, null);
        TripleProductHolder holder = initHolder(convertView, item);
        // add to fragment's listener list
        BaseHomeFragment fragment = (BaseHomeFragment) (((HomeActivity) context)
                .getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName()));
        fragment.addLifecycleListener(this);
        return new ModelViewHolder<>(convertView, holder);
    }

    @Override
    public void bindViewHolder(HomeModelEntity item, TripleProductHolder holder, int position) {
        bindContent(item, holder);
    }

    /**
     * The countdown is built here from the entity passed at creation time, not from the one later
     * given to bindViewHolder.
     */
    private TripleProductHolder initHolder(View convertView, HomeModelEntity item) {
        TripleProductHolder holder = new TripleProductHolder();
        // 设置模块名称布局
        holder.section = (HomePageSectionView) convertView.findViewById(R.id.view_section);
        // 设置图片内容显示布局
        int[] groupIds = {R.id.view_group_left,
                R.id.view_group_mid, R.id.view_group_right};
        int[] imageIds = {R.id.imageview_left,
                R.id.imageview_mid, R.id.imageview_right};
        int[] sign = {R.id.iv_overseas_purchase_left,
                R.id.iv_overseas_purchase_mid, R.id.iv_overseas_purchase_right};
        int[] priceViewIds = {R.id.textview_price_left,
                R.id.textview_price_mid, R.id.textview_price_right};
        int[] discountViewIds = {R.id.textview_discount_left,
                R.id.textview_discount_mid, R.id.textview_discount_right};
        int[] nameViewIds = {R.id.textview_goods_name_left,
                R.id.textview_goods_name_mid, R.id.textview_goods_name_right};
        // All six id arrays are read with the same index in left, mid, right order, so they must
        // keep equal length and order. views[0..2] are the groups that bindClickIds binds.
        for (int i = 0; i < imageIds.length; i++) {
            holder.views[i] = convertView.findViewById(groupIds[i]);
            holder.images[i] = (ImageView) convertView.findViewById(imageIds[i]);
            holder.overlayImages[i] = (ImageView) convertView.findViewById(sign[i]);
            holder.priceTexts[i] = (PriceTextView) convertView.findViewById(priceViewIds[i]);
            // titles receive the discount views and subtitles receive the goods-name views;
            // bindContent writes the discount and the name into them accordingly.
            holder.titles[i] = (TextView) convertView.findViewById(discountViewIds[i]);
            holder.subtitles[i] = (TextView) convertView.findViewById(nameViewIds[i]);
        }
        bindCountDown(item, holder);
        return holder;
    }

    /**
     * Each call creates a new timer view and replaces the header's content view with it. The start
     * and end times come from the first content entry when the list is non-empty, otherwise from
     * the entity itself. The system time always comes from the entity.
     */
    private void bindCountDown(HomeModelEntity data, TripleProductHolder holder) {
        // 初始化倒计时View
        RushBuyCountDownTimerView countDownTimerView = new RushBuyCountDownTimerView(context);
        holder.section.setContentView(countDownTimerView);
        if (data.getContentList() != null && data.getContentList().size() > 0) {
            countDownTimerView.setCountDownFromTimes(data.getContentList().get(0).getStartTime(), data.getContentList().get(0).getEndTime(), data.getSysTime());
        } else {
            countDownTimerView.setCountDownFromTimes(data.getStartTime(), data.getEndTime(), data.getSysTime());
        }
        countDownTimerView.startTimer();
    }

    private void bindContent(HomeModelEntity data,
                             TripleProductHolder layout) {
        // Only empty strings hide the section; a null name or title does not equal "" and leaves
        // it visible. While hidden, the whole else branch is skipped, so the product cells are not
        // rebound and a pending countdown refresh stays pending.
        if ("".equals(data.getColumnName()) && "".equals(data.getShowmoreTitle()))
            //模块名称为空，则不显示此模块
            layout.section.setVisibility(View.GONE);
        else {
            layout.section.setVisibility(View.VISIBLE);
            // The same "1043" code is passed to HomePageSectionView.openContent when a cell is
            // tapped.
            layout.section.setSectionData(data, "1043");
            // A new listener object is installed on every bind, each holding a reference to this
            // adapter.
            layout.section.setSectionListener(new RushBuySectionListener(this));
            if (pendingRefresh) {
                pendingRefresh = false;
                bindCountDown(data, layout);
            }
            // Loops over all three cells. For example, with two content entries, cells 0 and 1 are
            // filled and shown and cell 2 is made INVISIBLE. Entries beyond the third are never
            // shown.
            for (int i = 0; i < layout.priceTexts.length; i++) {
                if (data.getContentList() != null && i < data.getContentList().size()) {
                    // getProductInfo is dereferenced without a check, so every listed entry must
                    // carry product info.
                    HomeGoodsEntity item = data.getContentList().get(i).getProductInfo();
                    // 图片加载，价格和描述
                    ImageLoader2.displayImage(item.getMainpicUrl(),
                            layout.images[i],
                            R.drawable.bg_loading_index);
                    FlagSeaHelper.showFlag(layout.overlayImages[i], item.getFlagTheSea(), "1");
                    // Concatenation with "" turns the price into a string. The discount is shown
                    // with "折" appended.
                    layout.priceTexts[i].setText(item.getSellPrice() + "");
                    layout.titles[i].setText(item.getDiscount() + "折");
                    layout.subtitles[i].setText("" + item.getProductName());
                    // 显示图片和标签
                    layout.images[i].setVisibility(View.VISIBLE);
                    layout.priceTexts[i].setVisibility(View.VISIBLE);
                    layout.titles[i].setVisibility(View.VISIBLE);
                    layout.subtitles[i].setVisibility(View.VISIBLE);
                } else {
                    // 无图隐藏图片和标签
                    layout.images[i].setVisibility(View.INVISIBLE);
                    layout.priceTexts[i].setVisibility(View.INVISIBLE);
                    layout.titles[i].setVisibility(View.INVISIBLE);
                    layout.subtitles[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void bindClickIds(TripleProductHolder holder, ClickBinder clickBinder) {
        // These ids are the ones onSectionClick switches on.
        clickBinder.bind(holder.section, R.id.view_section);
        // views[0..2] hold the group views, whose ids are the ones onSectionClick switches on.
        clickBinder.bind(holder.views[0], R.id.view_group_left);
        clickBinder.bind(holder.views[1], R.id.view_group_mid);
        clickBinder.bind(holder.views[2], R.id.view_group_right);
    }

    @Override
    public void onSectionClick(View v, HomeModelEntity entity, int id) {
        // A null entity or content list ignores every click, including the header id.
        if (entity == null || entity.getContentList() == null) {
            return;
        }

        HomeRowContentEntity rowContent = null;
        final int position = getPosition();
        // R.id.view_section has no case here, so a header tap goes through the switch with no
        // action; its analytics come from RushBuySectionListener instead.
        switch (id) {
            case R.id.view_group_left:
                // Each case first checks that the list reaches its index. It then overwrites the
                // entry's link type with a fixed value and its link value with the module's, so
                // the entry in the entity's own list is changed before it is opened and reported.
                if (entity.getContentList().size() >= 1) {
                    rowContent = entity.getContentList().get(0);
                    rowContent.setShowmoreLinktype("4497471600020001");
                    rowContent.setShowmoreLinkvalue(entity.getShowmoreLinkvalue());
                    HomePageSectionView.openContent(rowContent, context, "1043");
                    // The left, mid and right cells report events "1173", "1174" and "1175", each
                    // with the link values just written.
                    reportEvent("1173", position, rowContent.getShowmoreLinktype(), rowContent.getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;
            case R.id.view_group_mid:
                if (entity.getContentList().size() >= 2) {
                    rowContent = entity.getContentList().get(1);
                    rowContent.setShowmoreLinktype("4497471600020001");
                    rowContent.setShowmoreLinkvalue(entity.getShowmoreLinkvalue());
                    HomePageSectionView.openContent(rowContent, context, "1043");
                    reportEvent("1174", position, rowContent.getShowmoreLinktype(), rowContent.getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;
            case R.id.view_group_right:
                if (entity.getContentList().size() >= 3) {
                    rowContent = entity.getContentList().get(2);
                    rowContent.setShowmoreLinktype("4497471600020001");
                    rowContent.setShowmoreLinkvalue(entity.getShowmoreLinkvalue());
                    HomePageSectionView.openContent(rowContent, context, "1043");
                    reportEvent("1175", position, rowContent.getShowmoreLinktype(), rowContent.getShowmoreLinkvalue(), entity.getColumnType());
                }
                break;
        }
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Resume and pause take no action; only onStop affects this adapter's state.
     */
    @Override
    public void onPageResume() {

    }

    @Override
    public void onPagePause() {

    }

    /**
     * The countdown is not restarted here. bindContent rebuilds it on the next bind that shows the
     * section.
     */
    @Override
    public void onStop() {
        // restart the countdown when the module is shown again
        pendingRefresh = true;
    }
}
