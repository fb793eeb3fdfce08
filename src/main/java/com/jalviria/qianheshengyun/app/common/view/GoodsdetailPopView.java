package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.ProductSkuInfoForApi;
import com.jalviria.qianheshengyun.app.entity.PropertyinfoForSku;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情的规格选择弹窗内容：商品名、价格、提示、每个SKU一个选项、确定按钮
 */
public class GoodsdetailPopView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

	private static final int PUT_IN_CART = 1;
	private static final int BUY = 2;

	private Goods goods;
	private int clickType;
	private PopClickListener listener;
	private TextView tipsView;
	private Button okButton;
	/** 选项与goods.getSkuList()同序 **/
	private RadioGroup skuGroup;
	private int selectedIndex = -1;

	public GoodsdetailPopView(Context context, Goods goods, int clickType, boolean isOclock,
			PopClickListener listener) {
		super(context);
		this.goods = goods;
		this.clickType = clickType;
		this.listener = listener;
		setOrientation(VERTICAL);

		LinearLayout head = new LinearLayout(context);
		head.setId(R.id.tl_goodsdetaulpop_itemhead);
		head.setOrientation(VERTICAL);
		TextView nameView = new TextView(context);
		nameView.setId(R.id.tv_goodsdetailpop_goodsname);
		nameView.setText(goods.getProductName());
		head.addView(nameView);
		TextView priceView = new TextView(context);
		priceView.setId(R.id.tv_goodsdetailpop_price);
		// 整点抢购显示抢购价
		priceView.setText(isOclock ? goods.getOclock_price() : goods.getSellPrice());
		head.addView(priceView);
		tipsView = new TextView(context);
		tipsView.setId(R.id.tv_goodsdetailpop_tips);
		head.addView(tipsView);
		TextView cancelView = new TextView(context);
		cancelView.setId(R.id.iv_goodsdetailpop_cancle);
		cancelView.setText("×");
		cancelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsdetailPopView.this.listener.onCancleClick(v);
			}
		});
		head.addView(cancelView);
		addView(head);

		skuGroup = new RadioGroup(context);
		skuGroup.setId(R.id.ll_goodsdetailpop_style);
		List<ProductSkuInfoForApi> skus = goods.getSkuList();
		if (skus != null) {
			for (int i = 0; i < skus.size(); i++) {
				RadioButton option = new RadioButton(context);
				option.setId(i + 1);
				option.setText(getSkuText(skus.get(i)));
				skuGroup.addView(option);
			}
			// 只有一个SKU时直接选中
			if (skus.size() == 1) {
				skuGroup.check(1);
				selectedIndex = 0;
			}
		}
		skuGroup.setOnCheckedChangeListener(this);
		addView(skuGroup);

		okButton = new Button(context);
		okButton.setId(R.id.btn_goodsdetailpop_ok);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsdetailPopView.this.listener.onOkClick(v);
			}
		});
		addView(okButton);
	}

	/**
	 * 该SKU的属性值，以空格分隔；没有属性时用SKU自带的keyValue
	 */
	private String getSkuText(ProductSkuInfoForApi sku) {
		StringBuilder text = new StringBuilder();
		if (goods.getProperty() != null) {
			for (PropertyinfoForSku property : goods.getProperty()) {
				if (sku.getSkuCode() != null && sku.getSkuCode().equals(property.getSku_code())) {
					if (text.length() > 0) {
						text.append(" ");
					}
					text.append(property.getPropertyValue());
				}
			}
		}
		return text.length() > 0 ? text.toString() : sku.getKeyValue();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		selectedIndex = checkedId - 1;
		getTipsContent();
	}

	/**
	 * 选中的SKU，未选时为null
	 */
	public ProductSkuInfoForApi getSelectedSku() {
		if (selectedIndex < 0 || goods.getSkuList() == null || selectedIndex >= goods.getSkuList().size()) {
			return null;
		}
		return goods.getSkuList().get(selectedIndex);
	}

	/**
	 * 选中SKU的属性文字
	 */
	public String getSelectedText() {
		ProductSkuInfoForApi sku = getSelectedSku();
		return sku == null ? null : getSkuText(sku);
	}

	/**
	 * 设置并返回提示：未选时提示要选的属性名，已选时显示所选
	 */
	public String getTipsContent() {
		String tips;
		if (getSelectedSku() != null) {
			tips = "已选：" + getSelectedText();
		} else {
			List<String> keys = new ArrayList<String>();
			if (goods.getProperty() != null) {
				for (PropertyinfoForSku property : goods.getProperty()) {
					if (property.getPropertyKey() != null && !keys.contains(property.getPropertyKey())) {
						keys.add(property.getPropertyKey());
					}
				}
			}
			StringBuilder text = new StringBuilder("请选择");
			for (String key : keys) {
				text.append(" ").append(key);
			}
			tips = text.toString();
		}
		tipsView.setText(tips);
		return tips;
	}

	/**
	 * 按点击来源设置确定按钮的文字
	 */
	public void setOkButtonText() {
		if (clickType == PUT_IN_CART) {
			okButton.setText("加入购物车");
		} else if (clickType == BUY) {
			okButton.setText("立即购买");
		} else {
			okButton.setText("确定");
		}
	}

	public interface PopClickListener {
		void onCancleClick(View v);

		void onOkClick(View v);
	}
}
