/*
 * Supplies an OrderExpandableLayout with goods rows, no header and an optional freight footer for
 * one list of sku goods. getCount sizes the layout from the list, treating null as empty.
 * bindGoodsItem fills one row per sku with image, name, price, quantity, either an alert or the
 * property lines, and activity tags, while bindFooter shows the freight. Rows and footer reuse the
 * view they are given when it is not null, so bindGoodsItem clears the property and tag containers
 * before adding to them.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.NumberFormatUtil;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.common.view.OnOrderViewListener;
import com.jalviria.qianheshengyun.app.entity.PropertyinfoForSku;
import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.List;

public class SkuListAdapter2 implements OnOrderViewListener {

    private List<SkuGoodsInfoEntity> skus;
    /**
     * A freight below zero hides the footer, and a freight of zero shows the footer with empty
     * text.
     */
    private double freight;
    /**
     * A single listener, created once per adapter, is passed to every image load in the rows.
     */
    private ImageLoadingListener imageLoader;

    @Override
    public int getCount() {
        return skus != null ? skus.size() : 0;
    }

    public SkuListAdapter2(List<SkuGoodsInfoEntity> skus, double freight) {
        super();
        this.skus = skus;
        this.freight = freight;
        this.imageLoader = new DefaultImageListener();
    }

    @Override
    public View bindHeader(Context context, View convertView) {
        // Returning null means the layout gets no header.
        return null;
    }

    @Override
    public View bindFooter(Context context, View convertView) {

        View v;

        // if order freight is negative, do not display
        if (freight < 0)
            return null;

        if (convertView == null) {
            v = View.inflate(context, R.layout.adapter_order_sale_foot_item, null);
        } else {
            v = convertView;
        }

        TextView top = (TextView) v.findViewById(R.id.textview_freight);
        // The freight is shown as Java's double text, so 12.5 becomes "12.5" and 8 becomes "8.0";
        // a freight of exactly zero leaves the label blank.
        String str = "" + freight;
        top.setText(freight == 0 ? "" : str);

        return v;
    }

    @Override
    public View bindGoodsItem(Context context, int position, View convertView) {

        View v;
        if (convertView == null) {
            v = View.inflate(context, R.layout.store_order_item, null);
        } else {
            v = convertView;
        }

        ImageView iv = (ImageView) ViewFinder.findView(v, R.id.iv_orderlistitem_goodsicon);
        ImageView ivOverseas = (ImageView) ViewFinder.findView(v, R.id.iv_orderlistitem_overseas_purchase);
        TextView nameView = (TextView) ViewFinder.findView(v, R.id.tv_orderlistitem_goodsname);
        TextView priceView = (TextView) ViewFinder.findView(v, R.id.tv_orderlistitem_goodsprice);
        TextView number = (TextView) ViewFinder.findView(v, R.id.order_tv_number);
        LinearLayout containter = (LinearLayout) ViewFinder.findView(v, R.id.property_contain);

        // The position is expected to be below getCount(), which is the size of this list.
        SkuGoodsInfoEntity s = skus.get(position);

        LinearLayout view_tags = (LinearLayout) ViewFinder.findView(v, R.id.view_tags);

        if (!TextUtils.isEmpty(s.getPic_url())) {
            ImageLoader2.displayImage(s.getPic_url(), iv, imageLoader);
        } else {
            iv.setImageResource(R.drawable.img_default);
        }

        FlagSeaHelper.showFlag(ivOverseas, s.getFlagTheSea(), "1");

        nameView.setText(s.getSku_name());

        // The price is turned into a string before formatting, so formatTwoDecimal receives the
        // double's text, for example "19.9".
        priceView.setText("" + NumberFormatUtil.formatTwoDecimal(s.getSku_price() + ""));
        number.setText(s.getSku_num() + "");
        List<PropertyinfoForSku> properties = s.getSku_property();

        String message = s.alert;
        // The container is cleared first, because a reused row would otherwise keep the previous
        // sku's lines.
        containter.removeAllViews();
        // An alert takes the place of the property lines: when one is present, only that message
        // is shown, in common_color12 and vertically centered.
        if (TextUtils.isEmpty(message)) {
            if (properties != null && properties.size() > 0) {
                if (properties != null && properties.size() > 0) {
                    for (int i = 0; i < properties.size(); i++) {
                        TextView textView = (TextView) View.inflate(context,
                                R.layout.store_order_item_property, null);
                        // Each property becomes one line in the form key : value.
                        textView.setText(properties.get(i).getPropertyKey() + "" + " : " + ""
                                + properties.get(i).getPropertyValue());
                        containter.addView(textView);
                    }

                }
            }
        } else {
            TextView textView = (TextView) View.inflate(context, R.layout.store_order_item_property, null);
            textView.setText(message);
            textView.setTextColor(context.getResources().getColor(R.color.common_color12));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setLayoutParams(params);
            containter.addView(textView);
        }

        // Tags are also cleared before rebuilding. Each activity adds a 3 dp spacer before its
        // label, so n activities add 2n children.
        view_tags.removeAllViews();
        if (s.hasDalsazaActivities()) {
            List<DalsazaActivityInfo> activitys = s.getActivitys();
            for (DalsazaActivityInfo activityInfo : activitys) {
                View view = View.inflate(context, R.layout.item_goods_tag, null);
                TextView textview_label = (TextView) view.findViewById(R.id.textview_label);
                textview_label.setText(activityInfo.getActivity_name());

                View view2 = new View(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        DensityUtils.dip2px(context, 3.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                view2.setLayoutParams(params);

                view_tags.addView(view2);
                view_tags.addView(view);
            }
        }
        return v;

    }

    protected class ViewHolder {
        TextView nameView;
        TextView priceView;

    }

}
