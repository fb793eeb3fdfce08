/*
 * Wraps one message as a MessageType value plus two payload slots, one for a product and one for
 * an order; nothing here ties the type to which slot is filled.
 */
package com.jalviria.qianheshengyun.app.entity;

import java.io.Serializable;

/**
 * 默认消息类
 */
public class DefaultMessage implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String OBJ_SER = "obj_ser";

    public enum MessageType {
        PRODUCT_DETAIL, ORDER_DETAIL
    };

    public MessageType messageType;

    /**
     * Public and null until assigned.
     */
    public ProductMessage productMessage;
    
    public OrderMessage orderMessage;
    
   

    /**
     * A non-static inner class: each instance keeps a hidden reference to its enclosing
     * DefaultMessage, is created as outer.new OrderMessage(), and serializing it writes that outer
     * object too.
     */
    public class OrderMessage implements Serializable{

        private static final long serialVersionUID = 1L;

        /**
         * 订单中商品的图片名
         */
        public String orderProductImg;

        /**
         * 订单编号
         */
        public String orderCode;
        /**
         * 订单总金额
         */
        public String orderTotalMoney;
        /**
         * 订单中产品的名字
         */
        public String orderProductName;
    }
    
    
    
    /**
     * 产品消息实体
     */
    public class ProductMessage implements Serializable {

        /**
         * ProductMessage模型的序列化
         */
        private static final long serialVersionUID = 1L;
        /**
         * 商品名称
         */
        public String productName;
        /**
         * 商品图片
         */
        public String productImg;
        /**
         * 商品编号
         */
        public String productCode;
        /**
         * 商品价格
         */
        public String productPrice;
        /**
         * 商品超链接页面地址
         */
        public String productLinkPage;

    }

}
