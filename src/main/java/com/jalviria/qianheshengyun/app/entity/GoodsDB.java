/*
 * Holds one saved product: name, number, market and VIP prices as strings, shop Tag, image path,
 * sales count, activity labels and a stock flag. Most fields use plain accessors, but activity
 * labels go in as one 、-separated string and come out as a List, with setActivityList doing the
 * split.
 */
package com.jalviria.qianheshengyun.app.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品信息 GoodsDB
 * 
 */
public class GoodsDB {

    /**
     * 商品名称
     */
    private String goods_name;

    /**
     * 商品编号
     */
    private String goods_num;

    /**
     * 商品价格
     */
    private String market_price;

    /**
     * vip价格
     */
    private String vipuser_price;

    /**
     * 所属店铺
     */
    private String Tag;

    /**
     * 商品图片路径
     */
    private String img_url;

    /**
     * 销量
     */
    private int sales_volume;

    /**
     * 商品参与的活动标签
     */
    private List<String> activityList;

    /**
     * 库存标识 0--无货 1--有货，现货 2--有货，预购
     */
    private String flag_stock;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getVipuser_price() {
        return vipuser_price;
    }

    public void setVipuser_price(String vipuser_price) {
        this.vipuser_price = vipuser_price;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        this.Tag = tag;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * @return the sales_volume
     */
    public int getSales_volume() {
        return sales_volume;
    }

    /**
     * @param sales_volume
     *            the sales_volume to set
     */
    public void setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
    }

    /**
     * setActivityList
     * 
     * @Description(描述): 活动场景，以“、”分隔
     * @param activity
     */
    public void setActivityList(String activity) {

        // TextUtils.isEmpty is true for null and for empty text; then the method returns and any
        // earlier list is left as it was.
        if (!TextUtils.isEmpty(activity)) {
            // String.split drops trailing empty parts: a、b gives two labels, a lone 、 gives a
            // zero-length array so no list is built, and a、、b keeps an empty middle label.
            String[] activity_list = activity.split("、");
            if (activity_list != null && activity_list.length > 0) {
                // Each accepted call replaces the list with a fresh one rather than appending to
                // the old labels.
                activityList = new ArrayList<String>();
                for (int i = 0; i < activity_list.length; i++) {
                    activityList.add(activity_list[i]);
                }
            }
        }

    }

    /**
     * Returns the list itself, or null if setActivityList never accepted input, so edits by
     * callers change this object.
     */
    public List<String> getActivityList() {
        return activityList;
    }

    public String getFlag_stock() {
        return flag_stock;
    }

    public void setFlag_stock(String flag_stock) {
        this.flag_stock = flag_stock;
    }

}
