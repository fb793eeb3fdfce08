/*
 * Holds a binding record: a bound flag, the bound phone number and the binding date as plain text,
 * plus accessors and a debug string.
 */
package com.jalviria.qianheshengyun.app.entity;

/**
 * 绑定信息
 */
public class BandMsg {

    /**
     * 是否绑定
     */
    private boolean isBand;
    /**
     * 绑定的手机号
     */
    private String phoneNum;
    /**
     * 绑定的日期
     */
    private String bandTime;

    /**
     * Bean tools see the boolean through isBand and setBand as a property named band.
     */
    public boolean isBand() {
        return isBand;
    }

    public void setBand(boolean isBand) {
        this.isBand = isBand;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getBandTime() {
        return bandTime;
    }

    public void setBandTime(String bandTime) {
        this.bandTime = bandTime;
    }

    @Override
    public String toString() {
        return "BandMsg [isBand=" + isBand + ", phoneNum=" + phoneNum + ", bandTime=" + bandTime + "]";
    }

}
