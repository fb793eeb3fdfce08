/*
 * Holds one coupon query result: an integer result code and message, a pagination value and the
 * list of coupon entries, with a toString that walks the list to print every entry.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券
 */
public class CouponEntity implements Serializable {

    private static final long serialVersionUID = -1188511595867025642L;

    private int resultCode;
    private String resultMessage;
    private int pagination;
    /**
     * Stays null until setCouponInfoList is called; the getter returns this same list object.
     */
    private List<CouponInfoEntity> couponInfoList;

    /**
     * @return the pagination
     */
    public int getPagination() {
        return pagination;
    }

    /**
     * @param pagination
     *            the pagination to set
     */
    public void setPagination(int pagination) {
        this.pagination = pagination;
    }

    /**
     * @return the couponInfoList
     */
    public List<CouponInfoEntity> getCouponInfoList() {
        return couponInfoList;
    }

    /**
     * @return the resultCode
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * @param resultCode
     *            the resultCode to set
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @return the resultMessage
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * @param resultMessage
     *            the resultMessage to set
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * @param couponInfoList
     *            the couponInfoList to set
     */
    public void setCouponInfoList(List<CouponInfoEntity> couponInfoList) {
        this.couponInfoList = couponInfoList;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CouponEntity={");
        stringBuffer.append("resultCode:" + resultCode + ",resultCode:" + resultCode + ",resultMessage:" + resultMessage + ",pagination:" + pagination);
        stringBuffer.append(",couponInfoList:");
        // Calls size() on couponInfoList, so the list must be set before toString runs; an empty
        // list prints nothing after the couponInfoList: label.
        for (int i = 0; i < couponInfoList.size(); i++) {
            // Each entry is followed by a comma, so two entries A and B end the text with
            // couponInfoList:A,B,}.
            stringBuffer.append(couponInfoList.get(i).toString() + ",");
        }
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

}
