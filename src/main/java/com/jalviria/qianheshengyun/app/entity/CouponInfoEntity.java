package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 优惠券信息
 */
public class CouponInfoEntity implements Serializable {

    /**
     * Fixed serial version. Change it only when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = -8652222492493912124L;

    /**
     * 优惠券有效次数：0--永久有效
     */
    private int count;

    /**
     * 优惠券剩余金额
     * 
     * --只有当优惠券的初始额超过时，才会有此字段
     */
    private String surplusMoney;

    /**
     * 优惠券状态 0:可用 1:不可用 3:已激活 2:未激活
     */
    private int status;

    /**
     * 优惠券适用渠道列表
     */
    private String channelLimit;

    /**
     * 优惠券使用范围 0—在线平台单末使用 1---仅在线平台多末限定使用(只能在某一列在线平台使用)
     */
    private String useLimit;
    /**
     * 优惠券使用范围（a.POS刷卡只能在POS使用，b.在线平台只能在在线平台使用c.POS和在线都可以使用）
     */
    private String useRange;

    /**
     * A count of 0 means the coupon has no use limit and stays valid forever. Do not read 0 as
     * used up.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return the surplusMoney
     */
    public String getSurplusMoney() {
        // Remaining money is only sent in some cases, so this can be null.
        return surplusMoney;
    }

    /**
     * @param surplusMoney
     *            the surplusMoney to set
     */
    public void setSurplusMoney(String surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        // The status codes are not ordered by meaning: 3 is activated and 2 is not yet activated.
        // Compare exact values, never ranges.
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * @return the channelLimit
     */
    public String getChannelLimit() {
        return channelLimit;
    }

    /**
     * @param channelLimit
     *            the channelLimit to set
     */
    public void setChannelLimit(String channelLimit) {
        this.channelLimit = channelLimit;
    }

    /**
     * @return the couponCode
     */
    public String getCouponCode() {
        // The coupon code is kept as a String, and nothing here checks whether it is present.
        return couponCode;
    }

    /**
     * @param couponCode
     *            the couponCode to set
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {
        // The end time is a String. The coupon is valid only between start and end, but no parsing
        // or comparing happens in this class.
        return endTime;
    }

    /**
     * @param endTime
     *            the endTime to set
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the initialMoney
     */
    public String getInitialMoney() {
        // All money amounts here are Strings with no numeric form kept, so convert them before
        // doing any arithmetic.
        return initialMoney;
    }

    /**
     * @param initialMoney
     *            the initialMoney to set
     */
    public void setInitialMoney(String initialMoney) {
        this.initialMoney = initialMoney;
    }

    /**
     * @return the limitMoney
     */
    public String getLimitMoney() {
        return limitMoney;
    }

    /**
     * @param limitMoney
     *            the limitMoney to set
     */
    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    /**
     * @return the limitExplain
     */
    public String getLimitExplain() {
        return limitExplain;
    }

    /**
     * @param limitExplain
     *            the limitExplain to set
     */
    public void setLimitExplain(String limitExplain) {
        this.limitExplain = limitExplain;
    }

    /**
     * @return the startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime
     *            the startTime to set
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the isSee
     */
    public String getIsSee() {
        // "0" means visible and "1" means hidden. The value is a String, so compare it with "0" or
        // "1", not with an int.
        return isSee;
    }

    /**
     * @param isSee
     *            the isSee to set
     */
    public void setIsSee(String isSee) {
        this.isSee = isSee;
    }

    /**
     * useLimit covers single or multiple online platforms, while useRange covers POS, online or
     * both. These are separate rules.
     */
    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getUseRange() {
        return useRange;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    /**
     * 优惠券编号
     */
    private String couponCode;

    /**
     * 优惠券有效期结束时间 --使用时间在开始时间和结束时间之内该优惠券有效
     */
    private String endTime;
    /**
     * 优惠券初始金额
     */
    private String initialMoney;
    /**
     * 优惠券使用限制金额
     */
    private String limitMoney;
    /**
     * 优惠券使用规则解释
     */
    private String limitExplain;

    /**
     * 优惠券有效期开始时间 --使用时间在开始时间和结束时间之内该优惠券有效
     */
    private String startTime;
    /**
     * 优惠券是否可见 0--可见 1--不可见（即是cps的优惠券）
     */
    private String isSee;

    /**
     * This is selection state, not a server field. It is not transient, so it is serialized with
     * the rest.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * This is public and also has accessors, and both reach the same field. It starts as false.
     */
    public boolean isExpandLimitExplain = false;

    public boolean isExpandLimitExplain() {
        return isExpandLimitExplain;
    }

    public void setExpandLimitExplain(boolean isExpandLimitExplain) {
        this.isExpandLimitExplain = isExpandLimitExplain;
    }
}
