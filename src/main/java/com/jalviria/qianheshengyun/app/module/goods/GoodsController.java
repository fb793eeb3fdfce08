/*
 * Shared singleton that holds the latest spec popup view. createPopView must run before
 * getSelectedSkus or getBuyIntent; both read the popup's selected SKU, return null with a tip
 * toast when none is chosen, and otherwise build a one-item cart entry or an order Intent.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.common.view.GoodsdetailPopView;
import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.ProductSkuInfoForApi;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderConfirmActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * 商品详情的规格弹窗及其所选SKU：加入购物车的条目、立即购买的下单Intent
 */
public class GoodsController {

	private static GoodsController instance;
	/** 当前的规格弹窗内容 **/
	private GoodsdetailPopView popView;

	public static GoodsController getInstance() {
		if (instance == null) {
			instance = new GoodsController();
		}
		return instance;
	}

	/**
	 * 丢弃当前弹窗内容
	 */
	public void clear() {
		// After this, the selection methods return null without any toast until createPopView runs
		// again.
		popView = null;
	}

	/**
	 * 生成规格弹窗内容
	 */
	public GoodsdetailPopView createPopView(Activity activity, Goods goods, boolean isInside, int clickType, boolean isOclock,
			GoodsdetailPopView.PopClickListener listener) {
		// Replaces any earlier popup, so only the latest one's selection counts.
		popView = new GoodsdetailPopView(activity, goods, clickType, isOclock, listener);
		return popView;
	}

	/**
	 * 弹窗中所选的SKU，数量1；未选时提示并返回null
	 */
	public List<SkuGoodsInfoEntity> getSelectedSkus(Activity activity, Goods goods) {
		ProductSkuInfoForApi sku = getSelectedSku(activity);
		if (sku == null) {
			return null;
		}
		SkuGoodsInfoEntity entity = new SkuGoodsInfoEntity();
		entity.setProduct_code(goods.getProductCode());
		entity.setSku_code(sku.getSkuCode());
		// Name is the product name, a space, then the popup's selected text, e.g. "Tea" and "500g"
		// give "Tea 500g".
		entity.setSku_name(goods.getProductName() + " " + popView.getSelectedText());
		entity.setSku_num(1);
		// Price comes from the product's sell price, not the SKU; unparseable text gives 0.
		entity.setSku_price(parsePrice(goods.getSellPrice()));
		if (goods.getMainpicUrl() != null) {
			entity.setPic_url(goods.getMainpicUrl().getPicNewUrl());
		}
		entity.setChooseFlag("1");
		List<SkuGoodsInfoEntity> chosen = new ArrayList<SkuGoodsInfoEntity>();
		chosen.add(entity);
		return chosen;
	}

	/**
	 * 立即购买：所选SKU一件、订单类型orderType的下单Intent；未选时提示并返回null
	 */
	public Intent getBuyIntent(Activity activity, Goods goods, String orderType) {
		ProductSkuInfoForApi sku = getSelectedSku(activity);
		if (sku == null) {
			return null;
		}
		List<SkuCodeEntity> skuList = new ArrayList<SkuCodeEntity>();
		SkuCodeEntity skuCode = new SkuCodeEntity();
		skuCode.setProduct_code(goods.getProductCode());
		skuCode.setSku_code(sku.getSkuCode());
		// The count is the string "1" here but the int 1 in SkuGoodsInfoEntity.
		skuCode.setSku_num("1");
		skuList.add(skuCode);
		Intent intent = new Intent(activity, OrderConfirmActivity.class);
		// The cast picks putExtra's Serializable overload; ArrayList is Serializable, so the list
		// travels whole.
		intent.putExtra("goods", (Serializable) skuList);
		intent.putExtra("order_type", orderType);
		// With a quantity of one, total_price is the single unit price as a double.
		intent.putExtra("total_price", parsePrice(goods.getSellPrice()));
		return intent;
	}

	private ProductSkuInfoForApi getSelectedSku(Activity activity) {
		// A missing popup returns null silently, unlike an unselected SKU, which shows the popup's
		// tip.
		if (popView == null) {
			return null;
		}
		ProductSkuInfoForApi sku = popView.getSelectedSku();
		if (sku == null) {
			ToastUtil.showText(activity.getApplicationContext(), popView.getTipsContent());
		}
		return sku;
	}

	private double parsePrice(String price) {
		try {
			// Any failure, including a null price, yields 0, e.g. "12.50" gives 12.5 and "abc"
			// gives 0.
			return Double.parseDouble(price);
		} catch (Exception e) {
			return 0;
		}
	}
}
