/*
 * Holds five text values: Order_time plus member and active numbers in Once_ and Two_ forms,
 * behind getters and setters that store values without conversion or checks.
 */
package com.jalviria.qianheshengyun.app.entity;

public class MembersList {
    private String Order_time;
    /**
     * Numbers are kept as strings and nothing initialises them, so callers must handle null and
     * parse before doing arithmetic.
     */
    private String Once_member_number;
    private String Two_member_number;
    private String Once_active_number;
    private String Two_active_number;

    public String getOrder_time() {
        return Order_time;
    }

    public void setOrder_time(String order_time) {
        this.Order_time = order_time;
    }

    public String getOnce_member_number() {
        return Once_member_number;
    }

    public void setOnce_member_number(String once_member_number) {
        this.Once_member_number = once_member_number;
    }

    public String getTwo_member_number() {
        return Two_member_number;
    }

    public void setTwo_member_number(String two_member_number) {
        this.Two_member_number = two_member_number;
    }

    public String getOnce_active_number() {
        return Once_active_number;
    }

    public void setOnce_active_number(String once_active_number) {
        this.Once_active_number = once_active_number;
    }

    public String getTwo_active_number() {
        return Two_active_number;
    }

    public void setTwo_active_number(String two_active_number) {
        this.Two_active_number = two_active_number;
    }
}
