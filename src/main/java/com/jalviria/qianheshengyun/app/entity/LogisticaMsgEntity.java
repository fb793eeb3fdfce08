/*
 * Holds four text values, orderTrackTime, orderTrackContent, yc_dis_time and yc_update_time, with
 * accessors and a toString printing all four. Java-serializable under a fixed version id.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

public class LogisticaMsgEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String yc_dis_time;
    private String orderTrackTime;
    private String yc_update_time;
    private String orderTrackContent;

    /**
     * Leaves all four fields null.
     */
    public LogisticaMsgEntity() {
        super();
    }

    /**
     * Sets only the content; the three time fields stay null, and toString prints each of them as
     * "null".
     */
    public LogisticaMsgEntity(String orderTrackContent) {
        this.orderTrackContent = orderTrackContent;
    }

    @Override
    public String toString() {
        return "LogisticaMsgEntity [yc_dis_time=" + yc_dis_time
                + ", orderTrackTime=" + orderTrackTime + ", yc_update_time="
                + yc_update_time + ", orderTrackContent=" + orderTrackContent
                + "]";
    }

    public String getOrderTrackTime() {
        return orderTrackTime;
    }

    public void setOrderTrackTime(String orderTrackTime) {
        this.orderTrackTime = orderTrackTime;
    }

    public String getOrderTrackContent() {
        return orderTrackContent;
    }

    public void setOrderTrackContent(String orderTrackContent) {
        this.orderTrackContent = orderTrackContent;
    }

    public String getYc_dis_time() {
        return yc_dis_time;
    }

    public void setYc_dis_time(String yc_dis_time) {
        this.yc_dis_time = yc_dis_time;
    }

    public String getYc_update_time() {
        return yc_update_time;
    }

    public void setYc_update_time(String yc_update_time) {
        this.yc_update_time = yc_update_time;
    }
}
