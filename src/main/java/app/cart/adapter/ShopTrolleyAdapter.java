/*
 * Binds each active cart line to a row showing a checkbox, name or quantity picker, price,
 * property labels, activity and sales tags, a stock warning and images. The public mode field
 * switches between normal mode, which shows the name and hides the picker, and edit mode, which
 * shows the picker in its place. Each bind attaches new CheckBoxClickListener, CountChangeListener
 * and ShowDialogListener objects; these read context and mode back from this adapter and push
 * changes to the cart manager, not to the list.
 */
package app.cart.adapter;

import app.utils.Logger;
import app.utils.ViewFinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.NumberCountView;
import com.jalviria.qianheshengyun.app.entity.PropertyinfoForSku;
import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.List;

import ui.adapter.BaseListAdapter;

/**
 * 购物车商品列表Adapter
 */
public class ShopTrolleyAdapter extends BaseListAdapter<SkuGoodsInfoEntity> {

    private ImageLoadingListener imageLoader;

    /**
     * Normal mode: product name visible, quantity picker hidden.
     */
    public static final int MODE_NORMAL = 0;

    /**
     * Edit mode: quantity picker visible in place of the name.
     */
    public static final int MODE_EDIT = 1;

    /**
     * Read on every bind and by CheckBoxClickListener, so a change affects rows as they are next
     * bound or clicked.
     */
    public int mode = MODE_NORMAL;

    /**
     * Same list reference that is passed to the base class constructor.
     */
    List<SkuGoodsInfoEntity> items;

    /**
     * Package-visible so the row listeners can reach it for analytics, toasts and resources.
     */
    Context context;

    public ShopTrolleyAdapter(Context context, List<SkuGoodsInfoEntity> items) {
        super(context, items);
        this.imageLoader = new DefaultImageListener();
        this.context = context;
        this.items = items;
    }

    @Override
    protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.shop_trolley_item, parent, false);
    }

    @Override
    protected void bindView(int position, final SkuGoodsInfoEntity item, View convertView) {
        CheckBox check = (CheckBox) ViewFinder.findViewCached(convertView, R.id.check);
        LinearLayout ll_tag = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.ll_tag);
        TextView tv_sales_type = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_sales_type);
        // 标签用以显示活动名称
        TextView special_price_tag = (TextView) ViewFinder.findViewCached(convertView, R.id.special_price_tag);
        TextView name = (TextView) ViewFinder.findViewCached(convertView, R.id.name);
        TextView price = (TextView) ViewFinder.findViewCached(convertView, R.id.price);

        NumberCountView ncv = (NumberCountView) ViewFinder.findViewCached(convertView, R.id.ncv_count);
        ncv.enableEditClick();

        // ShowDialogListener logs an analytics event when the picker shows its dialog.
        ncv.setOnShowDialogListener(new ShowDialogListener(this));
        TextView tv_low_stock = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_low_stock);

        ImageView goods_icon = (ImageView) ViewFinder.findViewCached(convertView, R.id.goods_icon);
        ImageView iv_goods_overseas_purchase = (ImageView) ViewFinder.findViewCached(convertView,
                R.id.iv_goods_overseas_purchase);

        // 显示规格
        TextView standard;
        TextView standard_lab;
        // 显示款式
        TextView style;
        TextView style_lab;
        TextView countTextView = (TextView) ViewFinder.findViewCached(convertView, R.id.count);

        standard = (TextView) ViewFinder.findViewCached(convertView, R.id.standard);
        standard_lab = (TextView) ViewFinder.findViewCached(convertView, R.id.standard_lab);
        style = (TextView) ViewFinder.findViewCached(convertView, R.id.style);
        style_lab = (TextView) ViewFinder.findViewCached(convertView, R.id.style_lab);

        // INVISIBLE rather than GONE keeps the hidden view's space in the layout in both modes.
        switch (mode) {
            case MODE_NORMAL:
                name.setVisibility(View.VISIBLE);
                ncv.setVisibility(View.INVISIBLE);
                break;
            case MODE_EDIT:
                name.setVisibility(View.INVISIBLE);
                ncv.setVisibility(View.VISIBLE);
                ncv.setTag(Integer.valueOf(position));
                // In edit mode the picker is enabled only for lines marked as edited.
                if (item != null)
                    ncv.setEnabled(item.isEdited());
                break;
            default:
                name.setVisibility(View.VISIBLE);
                ncv.setVisibility(View.INVISIBLE);
        }
        // The checkbox is checked for choose flag "1", and a new listener is set on every bind
        // because the row may have been recycled from another line.
        check.setTag(String.valueOf(position));
        if (item != null)
            check.setChecked("1".equals(item.getChooseFlag()));
        check.setOnClickListener(new CheckBoxClickListener(this, item));
        name.setText(item.getSku_name());
        countTextView.setText(String.format(context.getString(R.string.shop_trolley_count),
                item.getSku_num()));
        if (item != null) {
            // The purchase limit is checked before stock, so a line over both shows only the limit
            // text; for example quantity 5, limit 3 and stock 2 shows the limit message.
            if (item.getSku_num() > item.getLimit_order_num()) {
                tv_low_stock.setText(String.format(context.getResources().getString(
                        R.string.limit_buy), item.getLimit_order_num()));
                tv_low_stock.setVisibility(View.VISIBLE);
            }
            else if (item.getSku_num() > item.getSku_stock()) {
                tv_low_stock.setText("库存不足");
                tv_low_stock.setVisibility(View.VISIBLE);
                Logger.logInfo(context.getClass().getName(), "库存不足: 商品名称：" + item.getSku_name());
            } else {
                tv_low_stock.setVisibility(View.GONE);
            }
        }

        // The picker runs from 1 to the line's purchase limit and starts at the current quantity.
        ncv.setMinValue(1);

        ncv.setMaxValue(item.getLimit_order_num());

        ncv.setDefaultCount(item.getSku_num());

        ncv.setOnNumChangedListener(new CountChangeListener(this, item));
        // Two decimals after the yuan sign, so 12.5 is shown as ￥12.50.
        price.setText(String.format("￥%.2f", item.getSku_price()));
        // All four property labels are blanked first, so a recycled row never keeps another line's
        // properties when this line has fewer than two.
        style_lab.setText("");
        style.setText("");
        standard_lab.setText("");
        standard.setText("");
        if (item.hasGoodsProperties()) {
            // Only the first two properties are shown, the first as style and the second as
            // standard; a line with just one property shows neither.
            if (item.getSku_property().size() >= 2) {
                List<PropertyinfoForSku> properties = item.getSku_property();
                PropertyinfoForSku property = properties.get(0);
                if (property != null) {
                    style_lab.setText(property.getPropertyKey() + ":");
                    style.setText(property.getPropertyValue());
                }

                PropertyinfoForSku property2 = properties.get(1);
                if (property2 != null) {
                    standard_lab.setText(property2.getPropertyKey() + ":");
                    standard.setText(property2.getPropertyValue());
                }
            }
        }
        // The list is scanned from its end, so the last activity with a non-empty name wins; if
        // every name is empty, the tag keeps its earlier text and visibility.
        if (item.getActivitys() != null && item.getActivitys().size() > 0) {
            int size = item.getActivitys().size();
            String activity_name;
            for (int index = size - 1; index >= 0; index--) {
                DalsazaActivityInfo iaf_act = (DalsazaActivityInfo) item.getActivitys().get(index);
                activity_name = iaf_act.getActivity_name();
                if (!TextUtils.isEmpty(activity_name)) {
                    special_price_tag.setText(activity_name);
                    special_price_tag.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else
            special_price_tag.setVisibility(View.GONE);
        // The same backward scan picks the sales-type text, and the tag row is shown whenever the
        // list is non-empty, even if no entry had text.
        if (item.getOtherShow() != null && item.getOtherShow().size() > 0) {
            int size = item.getOtherShow().size();
            String other_name;
            for (int index = size - 1; index >= 0; index--) {
                other_name = (String) item.getOtherShow().get(index);
                if (!TextUtils.isEmpty(other_name)) {
                    tv_sales_type.setText(other_name);
                    break;
                }
            }
            ll_tag.setVisibility(View.VISIBLE);
        } else
            ll_tag.setVisibility(View.GONE);
        String url = item.getPic_url();
        // The default image covers null or empty URLs and replaces any picture from a recycled
        // row.
        if (url != null && !url.isEmpty()) {
            ImageLoader2.displayImage(url, goods_icon, imageLoader);
        } else
            goods_icon.setImageResource(R.drawable.img_default);
        // The overseas-purchase badge is shown only when the flag equals "1".
        setVisibilityByFlag(iv_goods_overseas_purchase, item.getFlagTheSea(), "1");
    }

    /**
     * Shows comp when flag equals desired and hides it otherwise; a null view or null flag leaves
     * visibility as it was, so a recycled row can keep its earlier state.
     */
    public void setVisibilityByFlag(View comp, String flag, String desired) {
        if (comp != null && flag != null) {
            if (desired.equals(flag)) {
                comp.setVisibility(View.VISIBLE);
            } else {
                comp.setVisibility(View.GONE);
            }
        }
    }
}
