/*
 * Feeds a list of TV broadcast products. getView inflates or recycles a row, resets it, then binds
 * the product fields and a time line column. A row whose play and end times match the previous
 * item joins that item's time slot: its time line and play button are hidden and it gets a
 * bordered background. The row being bound and its product are kept in currentHolder and
 * currentProduct, so bindItem, bindPlayState and their helpers depend on getView setting both
 * first.
 */
package app.goods.list;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DateUtils;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.entity.DateStyle;
import com.jalviria.qianheshengyun.app.entity.TodayProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日电视购列表适配器
 */
public class TodayProductAdapter extends ArrayAdapter<TodayProduct> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> tagNames;
    /**
     * Item for the position getView is binding; the helpers read it instead of taking it as a
     * parameter.
     */
    private TodayProduct currentProduct;
    /**
     * Collects the image views passed to loadTrackedImage. A fresh list replaces it whenever a new
     * row is inflated, so it holds only images bound since the last inflation.
     */
    private List<ImageView> loadedImages;
    /**
     * Holder of the row being bound; every getView call overwrites it.
     */
    private TodayProductHolder currentHolder;
    /**
     * One listener instance shared by every image load.
     */
    private ImageLoadingListener imageListener = new DefaultImageListener();

    public TodayProductAdapter(Context context, LayoutInflater inflater) {
        // Resource id 0 is passed because getView inflates item_tv itself, so the base adapter
        // never inflates a layout.
        super(context, 0);
        this.context = context;
        this.inflater = inflater;
    }

    /**
     * 列表项视图持有者
     */
    class TodayProductHolder extends GoodsItemHolder {
        /**
         * Outer row view. It is the root given to bindViews, and its background switches between
         * the live and the border drawable.
         */
        View itemLayout;
        /**
         * Separator, visible only on rows that share the previous item's time slot.
         */
        View dividerLine;

        ViewGroup timeLineContainer; // 时间线容器
        View timeLineTop; // 时间线顶部竖线
        RadioButton timeLineIcon; // 时间点图标
        View timeLineBottom; // 时间线底部竖线
        RadioButton playCheckBox; // 直播状态与播出时间按钮

        /**
         * Restores the standalone time-slot look on top of the base reset: buttons unchecked, time
         * line and play button visible, live background, divider hidden. Without it, a recycled
         * row that was merged or playing would keep that look.
         */
        @Override
        protected void resetSalesStatus() {
            super.resetSalesStatus();
            if (playCheckBox != null) {
                playCheckBox.setChecked(false);
                playCheckBox.setVisibility(View.VISIBLE);
            }
            if (timeLineIcon != null) {
                timeLineIcon.setChecked(false);
            }
            if (timeLineContainer != null) {
                timeLineContainer.setVisibility(View.VISIBLE);
            }
            if (timeLineTop != null) {
                timeLineTop.setVisibility(View.VISIBLE);
            }
            if (timeLineBottom != null) {
                timeLineBottom.setVisibility(View.VISIBLE);
            }
            if (itemLayout != null) {
                itemLayout.setBackgroundResource(R.drawable.bg_tv_live);
            }
            if (dividerLine != null) {
                dividerLine.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Uses the view-holder pattern: the holder is stored as the row's tag when inflated and read
     * back on reuse. The reset always runs before binding, and a null item leaves the row in its
     * reset state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            currentHolder = new TodayProductHolder();
            loadedImages = new ArrayList<ImageView>();
            // Passing the parent with attachToRoot false keeps the row's layout params without
            // adding it to the list.
            convertView = inflater.inflate(R.layout.item_tv, parent, false);
            currentHolder.itemLayout = convertView.findViewById(R.id.layout_goods);
            currentHolder.dividerLine = convertView.findViewById(R.id.v_line);
            // Base fields are searched under layout_goods only; bindTimeViews searches the whole
            // row.
            currentHolder.bindViews(currentHolder.itemLayout);
            bindTimeViews(convertView);
            convertView.setTag(currentHolder);
        } else {
            currentHolder = (TodayProductHolder) convertView.getTag();
        }

        currentHolder.resetSalesStatus();
        currentProduct = getItem(position);
        if (currentProduct != null) {
            bindItem(position);
            bindPlayState(position);
        }

        return convertView;
    }


    private void bindItem(final int position) {
        if (currentHolder != null) {
            currentHolder.productImage.setTag(currentProduct.getProductPic());
            currentHolder.showTags(inflater, currentProduct.getActivityList(), false);
            currentHolder.updateSalesStatus(currentProduct.getFlagStock());
            currentHolder.nameText.setText(currentProduct.getName());
            // The sale price is shown as its raw value, while the market price gets a "￥" prefix
            // and a strike-through.
            currentHolder.vipPriceText.setText(String.valueOf(currentProduct.getSalePrice()));
            currentHolder.normalPriceText.setText("￥" + currentProduct.getMarkPrice());
            // The flag is set on the TextView's own Paint, so it stays on that view across
            // recycling.
            currentHolder.normalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            currentHolder.productImage.getTag();
            loadTrackedImage(currentProduct.getProductPic());

            currentHolder.joinNonEmpty(currentProduct.getProductFlag());
            // For example, a sale count of 12 yields "月销12件".
            String saleNum = "月销" + currentProduct.getSaleNum() + "件";
            currentHolder.salesVolumeText.setText(saleNum);
        }
    }

    /**
     * Records the view before starting the load. It reads currentHolder, so it only makes sense
     * during getView's binding.
     */
    private void loadTrackedImage(String imageUrl) {
        if (loadedImages != null) {
            loadedImages.add(currentHolder.productImage);
        }
        currentHolder.loadImage(imageUrl, imageListener);
    }

    /**
     * Runs once per inflated row. The top line, icon and bottom line are searched inside
     * vg_time_live, so that container must exist in item_tv or a NullPointerException follows.
     */
    private void bindTimeViews(View parent) {
        currentHolder.timeLineContainer = (ViewGroup) parent.findViewById(R.id.vg_time_live);
        currentHolder.timeLineTop = currentHolder.timeLineContainer.findViewById(R.id.v_timeLine_top);
        currentHolder.timeLineIcon = (RadioButton)
                currentHolder.timeLineContainer.findViewById(R.id.rb_timeLine_icon);
        currentHolder.timeLineBottom = currentHolder.timeLineContainer.findViewById(R.id.v_timeLine_bottom);
        currentHolder.playCheckBox = (RadioButton) parent.findViewById(R.id.rb_time_play);
    }

    /**
     * 根据与上一项播出时间是否相同设置时间线的显示
     */
    private void bindPlayState(int position) {
        // For example, if items 1 and 2 both have the same play and end times, row 2 hides its
        // time column and play button, takes the border background and shows its divider. Row 0 is
        // never merged.
        if (isSameTimeAsPrevious(position)) {
            currentHolder.timeLineContainer.setVisibility(View.GONE);
            currentHolder.playCheckBox.setVisibility(View.GONE);
            currentHolder.itemLayout.setBackgroundResource(R.drawable.drawable_border_tv_list);
            currentHolder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            if (currentHolder.playCheckBox != null) {
                if (position == 0) {
                    // The first row has nothing above it. INVISIBLE rather than GONE keeps the
                    // space, so the icon stays aligned with other rows.
                    currentHolder.timeLineTop.setVisibility(View.INVISIBLE);
                }
                bindPlaybackText();
            }

            currentHolder.itemLayout.setBackgroundResource(R.drawable.bg_tv_live);
        }
    }

    /**
     * 设置播出时间与当前直播状态
     */
    private void bindPlaybackText() {
        String playbackText;
        // Only the playing state checks the buttons; other states rely on resetSalesStatus having
        // unchecked them.
        if (currentProduct.getPlayStatus() == TodayProduct.PLAYING) {
            currentHolder.playCheckBox.setChecked(true);
            currentHolder.timeLineIcon.setChecked(true);
            playbackText = "正在直播   ";
        } else {
            playbackText = "播出时间   ";
        }

        // 设置播出时间段，精确到分钟
        String timeText = DateUtils.formatDate(
                currentProduct.getPlayTime(), DateStyle.HH_MM)
                + "-"
                + DateUtils.formatDate(
                currentProduct.getEndTime(), DateStyle.HH_MM);
        // The text is the status label, its three spaces, then the formatted start time, a dash
        // and the end time.
        currentHolder.playCheckBox.setText(new StringBuilder(String.valueOf(playbackText)).append(timeText).toString());
    }

    /**
     * 判断与上一个时间是否相同
     */
    private boolean isSameTimeAsPrevious(int position) {
        // Position 0 and out-of-range positions never merge. A null previous time counts as empty,
        // and an empty previous play time never matches, so two items without times stay separate.
        if (position > 0 && position < getCount()) {
            TodayProduct preProduct = getItem(position - 1);
            String preTestPlayTime = preProduct.getPlayTime();
            String preTestEndTime = preProduct.getEndTime();
            preTestPlayTime = preTestPlayTime != null ? preTestPlayTime : "";
            preTestEndTime = preTestEndTime != null ? preTestEndTime : "";

            String realPlayTime = currentProduct.getPlayTime();
            String realEndTime = currentProduct.getEndTime();
            return preTestPlayTime.equals(realPlayTime)
                    && preTestEndTime.equals(realEndTime)
                    && !TextUtils.isEmpty(preTestPlayTime);
        }
        return false;
    }
}
