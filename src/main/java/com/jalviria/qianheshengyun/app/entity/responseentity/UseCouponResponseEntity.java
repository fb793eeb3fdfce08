/*
 * Response that splits coupons into a usable list and a disabled list, each with its own count, on
 * top of BaseResponse, and that can be serialized.
 */
package com.jalviria.qianheshengyun.app.entity.responseentity;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class UseCouponResponseEntity extends BaseResponse implements Serializable
{
    private static final long serialVersionUID = -6605745906641918868L;

    private ArrayList<CouponInfoEntity> disableCouponList;
    private ArrayList<CouponInfoEntity> couponList;

    private int disableCouponCount;
    /**
     * The counts are separate fields, not derived from the lists. Setting a list leaves its count
     * unchanged, so a list of 3 whose count was never set still reports 0.
     */
    private int couponCount;

    public ArrayList<CouponInfoEntity> getDisableCouponList()
    {
        return disableCouponList;
    }

    public void setDisableCouponList(ArrayList<CouponInfoEntity> disableCouponList)
    {
        this.disableCouponList = disableCouponList;
    }

    public ArrayList<CouponInfoEntity> getCouponList()
    {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponInfoEntity> couponList)
    {
        this.couponList = couponList;
    }

    public int getDisableCouponCount()
    {
        return disableCouponCount;
    }

    public void setDisableCouponCount(int disableCouponCount)
    {
        this.disableCouponCount = disableCouponCount;
    }

    public int getCouponCount()
    {
        return couponCount;
    }

    public void setCouponCount(int couponCount)
    {
        this.couponCount = couponCount;
    }

    @Override
    public String toString()
    {
        // Each list prints through ArrayList.toString, which calls toString on every
        // CouponInfoEntity, so the output grows with the number of coupons.
        return "UseCouponResponseEntity [disableCouponList=" + disableCouponList + ", couponList=" + couponList
                + ", disableCouponCount=" + disableCouponCount + ", couponCount=" + couponCount + "]";
    }
  
}
