/*
 * Holds an account summary: mobile, balance, withdrawn amount and total_revenue, all as text, plus
 * a SheYouOrdereEntity list. Exposes them through plain accessors and a toString for logging.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

public class MiniAccountEntity implements Serializable {

    /**
     * Fixed version id, so serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String mobile;//	手机号码
    private String Micro_balance;//	账户余额
    private String withdrawal;//	已提现金额
    /**
     * Like the other amounts it is text, so any sum or comparison needs parsing first.
     */
    private String total_revenue;
    /**
     * Null until setOrder_list; serializing an instance needs this list and its elements to be
     * serializable whenever it is non-null.
     */
    private List<SheYouOrdereEntity> Order_list;

    /**
     * Prints Order_list through the list's own toString, so each order entity's toString shapes
     * that part.
     */
    @Override
    public String toString() {
        return "MiniAccountEntity [mobile=" + mobile + ", Micro_balance="
                + Micro_balance + ", withdrawal=" + withdrawal
                + ", total_revenue=" + total_revenue + ", Order_list="
                + Order_list + "]";
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMicro_balance() {
        return Micro_balance;
    }

    public void setMicro_balance(String micro_balance) {
        this.Micro_balance = micro_balance;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(String withdrawal) {
        this.withdrawal = withdrawal;
    }

    public String getTotal_revenue() {
        return total_revenue;
    }

    public void setTotal_revenue(String total_revenue) {
        this.total_revenue = total_revenue;
    }

    public List<SheYouOrdereEntity> getOrder_list() {
        return Order_list;
    }

    public void setOrder_list(List<SheYouOrdereEntity> order_list) {
        this.Order_list = order_list;
    }
}
