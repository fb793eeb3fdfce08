/*
 * Turns the SKU choice held by a ProductDetailSeckillPopView into order data. buildSkuList builds
 * one SkuGoodsInfoEntity from the product response and the selected SKU. buildOrderIntent packs
 * the SKU code, quantity, buy limits and total price into Intent extras. Both show the view's hint
 * toast and return null when nothing is selected. sumLimitStock totals stock across a seckill
 * result's SKUs.
 */
package app.product.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.ProductDetailSeckillPopView;
import com.jalviria.qianheshengyun.app.entity.PropertyinfoForSku;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;
import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.PlusModelSkuInfo;
import com.jalviria.qianheshengyun.app.entity.ProductSkuInfoForApi;
import com.jalviria.qianheshengyun.app.entity.PropertyInfoForProtuct;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.response.ActivitySell;
import com.jalviria.qianheshengyun.app.entity.response.SeckillResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builders for seckill confirmation
 */
public class SeckillSkuBuilder {

    private static final String TAG = SeckillSkuBuilder.class.getSimpleName();
    private static SeckillSkuBuilder instance;

    private SeckillSkuBuilder() {

    }

    /**
     * Creates the instance on the first call and reuses it afterwards; it has no instance fields,
     * so every caller shares it without carrying state.
     */
    public static SeckillSkuBuilder getInstance() {
        if (instance == null) {
            instance = new SeckillSkuBuilder();
        }
        return instance;
    }

    /**
     * Build Sku info from the selected sku; shows a hint and returns null when nothing is selected.
     */
    public List<SkuGoodsInfoEntity> buildSkuList(final Context context,
                                                 final GoodsResponseEntity goodsDetailVo,
                                                 final ProductDetailSeckillPopView chooseContainer) {

        final PlusModelSkuInfo selectSkuVo = chooseContainer.getSelectedSkuInfo();
        final List<SkuGoodsInfoEntity> skuList;

        // With no selection the user sees the buy hint, and the caller gets null instead of a
        // list.
        if (selectSkuVo == null) {
            skuList = null;
            ToastUtil.show(context, chooseContainer.getBuyHintText());
        } else {

            final ProductSkuInfoForApi skuInformation = chooseContainer.findSkuByCode(selectSkuVo
                    .getSkuCode());

            // If the selected code has no matching SKU, the result is also null, but no hint is
            // shown.
            if (skuInformation == null) {
                skuList = null;
            } else {

                final int qty = chooseContainer.getNumCount();
                skuList = new ArrayList<SkuGoodsInfoEntity>();

                SkuGoodsInfoEntity sku = new SkuGoodsInfoEntity();
                // The picture URL is set only when the response has a main picture; otherwise it
                // is left unset.
                if (goodsDetailVo.getMainpicUrl() != null) {
                    sku.setPic_url(goodsDetailVo.getMainpicUrl().getPicNewUrl());
                }

                List<DalsazaActivityInfo> _activitys = new ArrayList<DalsazaActivityInfo>();
                List<ActivitySell> activityList = skuInformation.getActivityInfo();
                // Each SKU activity becomes an entry with its name and remark. A non-empty price
                // label is added last as an entry that has only a name.
                if (activityList != null && activityList.size() > 0) {
                    for (int i = 0; i < activityList.size(); i++) {
                        ActivitySell activity = activityList.get(i);
                        DalsazaActivityInfo dalsaZaAct = new DalsazaActivityInfo();
                        dalsaZaAct.setActivity_name(activity.getActivityName());
                        dalsaZaAct.setActivity_info(activity.getRemark());
                        _activitys.add(dalsaZaAct);
                    }
                }

                if (!TextUtils.isEmpty(goodsDetailVo.getPriceLabel())) {
                    DalsazaActivityInfo banner = new DalsazaActivityInfo();
                    banner.setActivity_name(goodsDetailVo.getPriceLabel());
                    _activitys.add(banner);
                }
                sku.setActivitys(_activitys);
                sku.setOtherShow(goodsDetailVo.getOtherShow());
                sku.setFlagTheSea(goodsDetailVo.getFlagTheSea());
                sku.setFlag_product("1");

                // The per-SKU limit applies only when vipSecKill is 1 and the SKU limit is
                // non-zero; otherwise the product's max buy count is used. For example, vipSecKill
                // 1 with an SKU limit of 0 falls back to the product limit.
                if (goodsDetailVo.getVipSecKill() == 1 && skuInformation.getSkuMaxBuy() != 0) {
                    sku.setLimit_order_num(skuInformation.getSkuMaxBuy());
                } else {
                    sku.setLimit_order_num(goodsDetailVo.getMaxBuyCount());
                }

                sku.setProduct_code(goodsDetailVo.getProductCode());
                sku.setSku_code(skuInformation.getSkuCode());
                sku.setSku_name(goodsDetailVo.getProductName());
                // The price stays 0 when the sell price is empty or fails to parse; a parse
                // failure is printed and does not abort the build.
                double price = 0;
                try {
                    if(!TextUtils.isEmpty(selectSkuVo.getSellPrice())){
                        price = Double.parseDouble(selectSkuVo.getSellPrice());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sku.setSku_price(price);
                sku.setFlag_stock("1");
                sku.setSku_stock((int) selectSkuVo.getLimitStock());
                sku.setSku_num(qty);

                //goods property
                List<PropertyinfoForSku> propertyList = new ArrayList<PropertyinfoForSku>();
                // The property value is keyed by the first entry of the product's property list,
                // and the style tag below by the second. Each needs the list to have that many
                // entries, or get throws.
                if (!TextUtils.isEmpty(chooseContainer.getPropertyValue())) {
                    PropertyinfoForSku goodsprop = new PropertyinfoForSku();
                    goodsprop.setSku_code(skuInformation.getSkuCode());
                    goodsprop.setPropertyKey(((PropertyInfoForProtuct) goodsDetailVo.getPropertyList().get(0))
                            .getPropertyKeyName());
                    goodsprop.setPropertyValue(chooseContainer.getPropertyValue());
                    propertyList.add(goodsprop);
                }
                if (!TextUtils.isEmpty(chooseContainer.getStyleTagValue())) {
                    PropertyinfoForSku goodsprop = new PropertyinfoForSku();
                    goodsprop.setSku_code(skuInformation.getSkuCode());
                    goodsprop.setPropertyKey(((PropertyInfoForProtuct) goodsDetailVo.getPropertyList().get(1))
                            .getPropertyKeyName());
                    goodsprop.setPropertyValue(chooseContainer.getStyleTagValue());
                    propertyList.add(goodsprop);
                }
                sku.setSku_property(propertyList);
                // Exactly one entry is added, so the returned list always has size 1 when it is
                // not null.
                sku.setChooseFlag("1");
                skuList.add(sku);

            }

        }

        return skuList;
    }

    /**
     * Build sku info for the order; shows a hint and returns null when nothing is selected.
     */
    public Intent buildOrderIntent(final Context context,
                                   final String deleverType,
                                   final ProductDetailSeckillPopView chooseContainer,
                                   final String productCode) {

        final PlusModelSkuInfo selectSkuVo = chooseContainer.getSelectedSkuInfo();
        final Intent intent;
        final int qty = chooseContainer.getNumCount();
        if (selectSkuVo != null) {
            List<SkuCodeEntity> skuList = new ArrayList<SkuCodeEntity>();
            SkuCodeEntity sku = new SkuCodeEntity();
            sku.setProduct_code(productCode);
            // Any product code that begins with "IC", including those that begin with "IC_SMG",
            // sends the item code instead of the SKU code.
            if (productCode.startsWith("IC") || productCode.startsWith("IC_SMG")) {
                sku.setSku_code(selectSkuVo.getItemCode());
            } else {
                sku.setSku_code(selectSkuVo.getSkuCode());
            }
            // The quantity is sent as a decimal string, for example 3 becomes "3".
            sku.setSku_num(qty + "");
            skuList.add(sku);

            intent = new Intent();
            intent.putExtra("MaxBuy", selectSkuVo.getMaxBuy());
            intent.putExtra("LimitBuy", selectSkuVo.getLimitBuy());
            // The cast is needed for putExtra; it works because the list is an ArrayList, which is
            // Serializable.
            intent.putExtra("goods", (Serializable) skuList);
            intent.putExtra("order_type", deleverType);
            double price = 0;
            try {
                // A null or unparsable sell price is caught silently and leaves the price at 0,
                // which makes the total 0. A price of "19.9" with a quantity of 3 gives a double
                // total of about 59.7.
                price = Double.parseDouble(selectSkuVo.getSellPrice());
            } catch (Exception e) {

            }
            intent.putExtra("total_price", price * qty);
        } else {
            intent = null;
            ToastUtil.show(context, chooseContainer.getBuyHintText());
        }
        return intent;
    }

    /**
     * Sums the limit stock of all seckill skus
     */
    public static int sumLimitStock(final SeckillResult secKill) {
        int stockTotal = 0;
        List<PlusModelSkuInfo> skus = secKill.getSkus();
        // A null or empty SKU list gives 0. Otherwise each SKU's limit stock is added, and the
        // running sum is cast to int after each addition.
        if (skus != null && skus.size() > 0) {
            for (int i = 0; i < skus.size(); i++) {
                PlusModelSkuInfo vo = skus.get(i);
                stockTotal = (int) (stockTotal + vo.getLimitStock());
            }
        }
        return stockTotal;
    }
}
