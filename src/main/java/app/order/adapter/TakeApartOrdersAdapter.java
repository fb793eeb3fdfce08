/*
 * Lists the packages of one order. For each TakeApartOrdersEntity, bindView titles the row with
 * its 1-based package number and shows a label from statusText. It then rebuilds the commodity
 * layout: one row per product from buildItemView, each product followed by its add-on items shown
 * in gift style, with addDivider strips between rows. Product rows get a
 * TakeApartGoodsClickListener that opens the product detail. The bottom spacer is hidden only on
 * the last package.
 */
package app.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.NumberFormatUtil;
import com.jalviria.qianheshengyun.app.common.utils.RegionUtils;
import com.jalviria.qianheshengyun.app.entity.OrderDetailGiftEntity;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsProperty;
import com.jalviria.qianheshengyun.app.entity.TakeApartOrdersCommodityEntity;
import com.jalviria.qianheshengyun.app.entity.TakeApartOrdersEntity;

import app.utils.ViewFinder;
import ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：拆单列表适配器，每个包裹包含多个商品
 */
public class TakeApartOrdersAdapter extends BaseListAdapter<TakeApartOrdersEntity> {
    /**
     * Kept as fields together with firstItem, but buildItemView resets both at its start, so no
     * value carries between calls.
     */
    private int dividerVisibility;
    private boolean firstItem;
    private ImageLoadingListener imageListener = new DefaultImageListener();
    /**
     * Package-private so that TakeApartGoodsClickListener can use it for analytics and the detail
     * event.
     */
    Context context;

    public TakeApartOrdersAdapter(Context context, ArrayList<TakeApartOrdersEntity> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected View createView(int postion, LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent without attaching, so the layout's own layout params are kept.
        return inflater.inflate(R.layout.take_apart_orders_item, parent, false);
    }

    @Override
    protected void bindView(int position, TakeApartOrdersEntity element, View view) {
        TextView take_apart_orders_item_package_name = (TextView) ViewFinder.findViewCached(view, R.id.take_apart_orders_item_package_name);//包裹名称
        TextView tv_promotion_name = (TextView) ViewFinder.findViewCached(view, R.id.take_apart_orders_item_package_status);//包裹状态
        View viewBottomHeight = ViewFinder.findViewCached(view, R.id.take_apart_orders_item_package_bottom_height);
        LinearLayout commodity_content = (LinearLayout) ViewFinder.findViewCached(view, R.id.take_apart_orders_item_package_commodity_layout);
        // position + 1 is passed to RegionUtils.toChineseNumber, so position 0 is titled as
        // package 1. The result fills the package_name format string.
        take_apart_orders_item_package_name.setText(String.format(getContext().getString(R.string.package_name), RegionUtils.toChineseNumber(position + 1)));
        // statusText needs a non-null local status and returns an empty label for unknown codes.
        tv_promotion_name.setText(statusText(element.getLocalStatus()));
        if (commodity_content != null) {
            // 清除ll_body下所有子控件，将商品列表和赠品列表填充到ll_body中
            commodity_content.removeAllViews();
            // The details list must be non-null; an empty list leaves the body empty.
            int commoditySize = element.getApiOrderKjtDetailsList().size();
            for (int i = 0; i < commoditySize; i++) {
                // 非第一个商品前添加分割线
                if (i != 0) {
                    addDivider(commodity_content);
                }
                commodity_content.addView(buildItemView(element.getApiOrderKjtDetailsList().get(i)));

                // 加购商品
                List<OrderDetailGiftEntity> addGoodsList = ((TakeApartOrdersCommodityEntity)element.getApiOrderKjtDetailsList().get(i)).getDetailsListKJT();
                if (addGoodsList != null && addGoodsList.size() > 0) {
                    for (int j = 0; j < addGoodsList.size(); j++) {
                        // Every add-on gets a divider before it. Two products where the first has
                        // two add-ons give P1, D, A1, D, A2, D, P2.
                        addDivider(commodity_content);
                        commodity_content.addView(buildItemView(addGoodsList.get(j)));
                    }
                }

            }
        }

        // 如果是最后一个拆单，隐藏底部高度
        if (getCount() - 1 == position) {
            // Both branches set the spacer, so its state never depends on what the view showed
            // before. With three packages, only position 2 hides it.
            viewBottomHeight.setVisibility(View.GONE);
        } else {
            viewBottomHeight.setVisibility(View.VISIBLE);
        }
    }


    private void addDivider(LinearLayout content_layout) {
        // Creates a new full-width strip for each call: 10 dip tall, converted with
        // DensityUtils.dip2px, and coloured with the color_global_border resource.
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 10.0F));
        view.setLayoutParams(params);
        view.setBackgroundColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_border));
        content_layout.addView(view);
    }

    /**
     * 创建item视图 复用订单详情的Item布局
     *
     * @param obj 商品或赠品实体 TakeApartOrdersCommodityEntity(商品) OrderDetailGiftEntity(赠品)
     * @return
     */
    private LinearLayout buildItemView(Object obj) {
        // Because both fields are reset here, the check below always passes. Every row built by
        // this adapter, product or add-on, therefore has its divider line set to GONE.
        dividerVisibility = View.GONE;
        firstItem = true;
        LinearLayout lin = (LinearLayout) View.inflate(context, R.layout.order_item, null);
        ImageView iv_goodsicon = (ImageView) lin.findViewById(R.id.iv_orderlistitem_goodsicon);
        ImageView iv_orderlistitem_overseas_purchase=(ImageView) lin.findViewById(R.id.iv_orderlistitem_overseas_purchase);
        TextView tv_orderlistitem_goodsname = (TextView) lin.findViewById(R.id.tv_orderlistitem_goodsname);
        TextView order_giftlabel = (TextView) lin.findViewById(R.id.order_giftlabel);
        View dividerline = lin.findViewById(R.id.dividerline);
        TextView tv_orderlistitem_goodsprice = (TextView) lin.findViewById(R.id.tv_orderlistitem_goodsprice);
        TextView tv_tv_number = (TextView) lin.findViewById(R.id.order_tv_number);
        TextView order_tv_style = (TextView) lin.findViewById(R.id.order_tv_style);
        TextView order_tv_size = (TextView) lin.findViewById(R.id.order_tv_size);
        ImageView img_noPassCustom=(ImageView) lin.findViewById(R.id.img_noPassCustom);

        if (firstItem) {
            dividerline.setVisibility(dividerVisibility);
            firstItem = false;
        }
        // 如果obj为普通商品
        if (obj instanceof TakeApartOrdersCommodityEntity) {
            TakeApartOrdersCommodityEntity entity = (TakeApartOrdersCommodityEntity) obj;
            order_giftlabel.setVisibility(View.GONE);
            lin.setOnClickListener(new TakeApartGoodsClickListener(this, entity));
            // TextUtils.isEmpty covers both null and empty URLs; both show the imageview_bg
            // drawable.
            if (!TextUtils.isEmpty(entity.getMainpicUrlKJT())) {
                ImageLoader2.displayImage(entity.getMainpicUrlKJT(), iv_goodsicon, imageListener);
            } else {
                iv_goodsicon.setImageResource(R.drawable.imageview_bg);
            }

            // 跨境商品
            iv_orderlistitem_overseas_purchase.setVisibility(View.VISIBLE);

            tv_orderlistitem_goodsname.setText(entity.getProductNameKJT());

            // The price is formatted to two decimals by NumberFormatUtil and placed into the
            // price_sign string. The count goes into shop_trolley_count_string the same way.
            tv_orderlistitem_goodsprice.setText(String.format(
                    getContext().getResources().getString(R.string.price_sign,
                            NumberFormatUtil.formatTwoDecimal(entity.getPriceKJT()))));
            tv_tv_number.setText(String.format(getContext().getResources().getString(R.string.shop_trolley_count_string), entity.getNumberKJT()));

            /** 判断属性是否存在 */
            List<OrderGoodsProperty> sku_property = entity.getStandardAndStyleList();
            // Same rule as the order-detail rows: property 0 fills the style line and each later
            // property overwrites the size line, so only the last of those shows.
            if (sku_property != null && sku_property.size() > 0) {
                for (int i = 0; i < sku_property.size(); i++) {
                    // 第一个属性显示在款式栏
                    String property = sku_property.get(i).getStandardAndStyleKey() + " : " + sku_property.get(i).getStandardAndStyleValue();
                    if (i == 0) {
                        order_tv_style.setText(property);
                    } else {
                        // 其余属性显示在尺寸栏
                        order_tv_size.setText(property);
                    }
                }
            }
            // Only the exact string "1" shows the noPassCustom badge; null or any other value
            // hides it.
            if ("1".equals(entity.getNoPassCustom())) {
                img_noPassCustom.setVisibility(View.VISIBLE);
            } else {
                img_noPassCustom.setVisibility(View.GONE);
            }

        }
        // 如果obj为加购商品，按赠品样式显示
        if (obj instanceof OrderDetailGiftEntity) {
            // Add-on rows get the gift label, the picture URL with imageview_bg also passed to the
            // loader, and the detail name and number. Their price, style and size texts keep the
            // layout's values.
            order_giftlabel.setVisibility(View.VISIBLE);
            OrderDetailGiftEntity enity = (OrderDetailGiftEntity) obj;

            if (!TextUtils.isEmpty(enity.getPictureUrl())) {
                ImageLoader2.displayImage(enity.getPictureUrl(), iv_goodsicon, imageListener, R.drawable.imageview_bg);
            } else {
                iv_goodsicon.setImageResource(R.drawable.imageview_bg);
            }
            tv_orderlistitem_goodsname.setText(enity.getDetailsName());
            tv_tv_number.setText(String.format(getContext().getResources().getString(R.string.shop_trolley_count_string), enity.getDetailsNumber()));
        }

        return lin;
    }

    /**
     * 包裹状态文字
     */
    private String statusText(String status) {
        // Six codes map to labels, and two of them share the same received-package text. Any other
        // code returns an empty string, and a null status throws NullPointerException because
        // equals is called on it.
        if (status.equals("4497153900010001")) {//等待支付
            return "等待支付";
        } else if (status.equals("4497153900010002")) {//等待出库
            return "等待出库";
        } else if (status.equals("4497153900010003")) {//配送路上
            return "配送路上";
        } else if (status.equals("4497153900010004")) {
            return "收到包裹";
        } else if (status.equals("4497153900010005")) {
            return "收到包裹";
        } else if (status.equals("4497153900010006")) {//已退/换货
            return "已退/换货";
        } else {
            return "";
        }
    }

}
