package com.jalviria.qianheshengyun.app.entity;

/**
 * 商品订单确认页面的商品列表
 * 
 */
public class GoodsInfoForConfirm {

}
