/*
 * Holds one sale product entry: text fields for links, images, discount and times, integer status
 * and counts, BigDecimal sell and VIP prices, and two alarm-clock flags. All fields go through
 * plain getters and setters, and toString writes every one of them into one bracketed line for
 * debugging. The class is Serializable, so an instance is written out with all its fields, the
 * alarm flags included.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class SeltaRiaGoodsEntity implements Serializable{

    /**
     * A fixed serialVersionUID lets saved instances be read back after compatible edits; changing
     * it makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = -4173152516549075935L;
    /**
     * id
     */
    private String id;
    /**
     * img_url
     */
    private String img_url;
    /**
     * activity_url
     */
    private String activity_url;
    /**
     * goods_link：链接地址
     */
    private String goods_link;
    /**
     * file_url
     */
    private String file_url;
    /**
     * discount
     */
    private String discount;
    /**
     * discountRate
     */
    private String discountRate;
    /**
     * on_status
     */
    private int on_status;
    /**
     * sell_count
     */
    private int sell_count;
    /**
     * is_video
     */
    private int is_video;
    /**
     * sell_price
     */
    private BigDecimal sell_price;
    /**
     * end_time
     */
    private String end_time;
    /**
     * 活动标题
     */
    private String sku_name;
    /**
     * 秒杀code
     */
    private String sku_code;
    /**
     * 开始时间
     */
    private String start_time;
    /**
     * 会员价
     */
    private BigDecimal vip_price;

    /**
     * id is a String, so ids compare by text, not by number.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getGoods_link() {
        return goods_link;
    }

    public void setGoods_link(String goods_link) {
        this.goods_link = goods_link;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    /**
     * discount and discountRate are both raw strings; nothing here converts one into the other or
     * checks their format.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * on_status, sell_count and is_video are ints, so they read as 0 until set.
     */
    public int getOn_status() {
        return on_status;
    }

    public void setOn_status(int on_status) {
        this.on_status = on_status;
    }

    public int getSell_count() {
        return sell_count;
    }

    public void setSell_count(int sell_count) {
        this.sell_count = sell_count;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    /**
     * Prices are BigDecimal to keep exact decimal amounts; the setter keeps the given object, and
     * a null price stays null, which toString prints as null.
     */
    public BigDecimal getSell_price() {
        return sell_price;
    }

    public void setSell_price(BigDecimal sell_price) {
        this.sell_price = sell_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * Declared next to its accessors; both alarm flags start false and change only through their
     * setters.
     */
    private boolean isOpenAlarmClock;

    /**
     * Bean tools read isOpenAlarmClock and setOpenAlarmClock as a boolean property named
     * openAlarmClock.
     */
    public boolean isOpenAlarmClock() {
        return isOpenAlarmClock;
    }

    public void setOpenAlarmClock(boolean isOpenAlarmClock) {
        this.isOpenAlarmClock = isOpenAlarmClock;
    }

    private boolean isNeedAlarmClock;

    public boolean isNeedAlarmClock() {
        return isNeedAlarmClock;
    }

    public void setNeedAlarmClock(boolean isNeedAlarmClock) {
        this.isNeedAlarmClock = isNeedAlarmClock;
    }

    /**
     * @return the start_time
     */
    public String getStart_time() {
        return start_time;
    }

    /**
     * @param start_time
     *            the start_time to set
     */
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public BigDecimal getVip_price() {
        return vip_price;
    }

    public void setVip_price(BigDecimal vip_price) {
        this.vip_price = vip_price;
    }

    @Override
    public String toString() {
        // A StringBuilder builds the text in one pass without a new string at each append.
        StringBuilder builder = new StringBuilder();
        builder.append("SeltaRiaGoodsEntity [id=");
        builder.append(id);
        builder.append(", img_url=");
        builder.append(img_url);
        builder.append(", activity_url=");
        builder.append(activity_url);
        // The printed order differs from declaration order: vip_price comes third after
        // activity_url, and start_time precedes sku_code.
        builder.append(", vip_price=");
        builder.append(vip_price);
        builder.append(", goods_link=");
        builder.append(goods_link);
        builder.append(", file_url=");
        builder.append(file_url);
        builder.append(", discount=");
        builder.append(discount);
        builder.append(", on_status=");
        builder.append(on_status);
        builder.append(", sell_count=");
        builder.append(sell_count);
        builder.append(", is_video=");
        builder.append(is_video);
        builder.append(", sell_price=");
        builder.append(sell_price);
        builder.append(", end_time=");
        builder.append(end_time);
        builder.append(", sku_name=");
        builder.append(sku_name);
        builder.append(", start_time=");
        builder.append(start_time);
        builder.append(", sku_code=");
        builder.append(sku_code);
        builder.append(", discountRate=");
        builder.append(discountRate);
        builder.append(", isOpenAlarmClock=");
        builder.append(isOpenAlarmClock);
        builder.append(", isNeedAlarmClock=");
        builder.append(isNeedAlarmClock);
        // With only id set to 7, the text starts SeltaRiaGoodsEntity [id=7, img_url=null and ends
        // isNeedAlarmClock=false].
        builder.append("]");
        return builder.toString();
    }

}
