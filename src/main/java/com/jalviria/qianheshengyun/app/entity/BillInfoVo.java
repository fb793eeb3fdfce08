/*
 * Holds the invoice choices for an order: type, title, selected content codes, their combined
 * detail string and a remark, with every field public and preset to a non-null default. The type
 * starts at BILL_TYPE_NONE, and the code list starts as an empty ArrayList so codes can be added
 * at once.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发票信息
 */
public class BillInfoVo implements Serializable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    /**
     * 不开发票
     */
    public final static String BILL_TYPE_NONE = "";
    /**
     * 普通发票
     */
    public final static String BILL_TYPE_GENERAL = "449746310001";
    /**
     * 增值税发票
     */
    public final static String BILL_TYPE_VAT = "449746310002";
    /**
     * 个人发票抬头
     */
    public final static String BILL_TITLE_PERSONAL = "个人";
    /**
     * 发票类型
     */
    public String bill_Type = BillInfoVo.BILL_TYPE_NONE;
    /**
     * 发票抬头
     */
    public String bill_title = "";
    /**
     * 发票内容编码
     */
    public List<String> bills = new ArrayList<String>();
    /**
     * 发票内容编码组合结果
     */
    public String bill_detail = "";
    /**
     * 发票备注
     */
    public String bill_remark = "";

    @Override
    public String toString() {
        // Prints the bills list through List.toString, so two codes a and b appear as bills=[a,
        // b].
        return "BillInfoVo [bill_Type=" + bill_Type + ", bill_title=" + bill_title + ", bills=" + bills + ", bill_detail=" + bill_detail + ", bill_remark="
                + bill_remark + "]";
    }

}
