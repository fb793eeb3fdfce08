/*
 * Holds one rebate record: two lists of Qf_list entries, a summed amount as a double, trade and
 * sub-order numbers, a phone number and APPID, each with a getter and setter.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.util.List;

public class ExpReturn{

    private List<Qf_list> qf_list;// 快递返点列表

    private List<Qf_list> chargeback_list;// 赔付返点列表

    /**
     * The total is stored as given by setExpReturn; nothing here sums the two lists into it.
     */
    private double expReturn;// 赔付返点总和

    private String Orders_number;// 交易号

    private String Return_number;// 子单号

    private String mobile;// 手机号码

    private String APPID;

    public double getExpReturn() {
        return expReturn;
    }

    public void setExpReturn(double expReturn) {
        this.expReturn = expReturn;
    }

    public String getOrders_number() {
        return Orders_number;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment still reaches the
     * field.
     */
    public void setOrders_number(String orders_number) {
        Orders_number = orders_number;
    }

    public String getReturn_number() {
        return Return_number;
    }

    public void setReturn_number(String return_number) {
        Return_number = return_number;
    }

    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String aPPID) {
        APPID = aPPID;
    }

    public List<Qf_list> getQf_list() {
        return qf_list;
    }

    public void setQf_list(List<Qf_list> qf_list) {
        this.qf_list = qf_list;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<Qf_list> getChargeback_list() {
        return chargeback_list;
    }

    public void setChargeback_list(List<Qf_list> chargeback_list) {
        this.chargeback_list = chargeback_list;
    }

}
