/*
 * Builds the rows of the goods detail list from the first entry of goodsList: a header row with
 * name, price and collect state, a middle section, and a footer row with cart and buy buttons. The
 * middle section is either the description pictures or the property list, chosen by showFormat,
 * which showInfo and showFormat switch before asking the list to redraw. Clicks leave through
 * collectListener and actionListener, which the page sets and release clears. Apart from getCount,
 * every method that reads goodsList needs it to hold at least one entry.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.PicInfo;
import com.jalviria.qianheshengyun.app.entity.Propertyinfo;

import java.util.List;

/**
 * 商品详情列表：第一行商品名、价格、收藏；其后按所选标签是图文详情图片或规格参数；最后一行加入购物车和立即购买
 */
class GoodsDetailAdapter extends BaseAdapter {

	/** 订单类型 **/
	private final String orderType = "449715200005";
	private Context context;
	private List<Goods> goodsList;
	private List<Propertyinfo> propertyList;
	/** true显示规格参数，false显示图文详情 **/
	private boolean showFormat;
	private View.OnClickListener collectListener;
	private ActionListener actionListener;

	GoodsDetailAdapter(Context context, List<Goods> goodsList, List<Propertyinfo> propertyList,
			LayoutInflater inflater, List<View> statusChangeList, int containerHeight) {
		this.context = context;
		this.goodsList = goodsList;
		this.propertyList = propertyList;
	}

	/**
	 * Counts only the middle rows. A null picture array counts as none, so the list still shows
	 * its header and footer.
	 */
	private int getSectionCount() {
		if (showFormat) {
			return propertyList.size();
		}
		PicInfo[] pics = goodsList.get(0).getDiscriptPicList();
		return pics == null ? 0 : pics.length;
	}

	@Override
	public int getCount() {
		// Adds one header and one footer row. With 3 pictures the count is 5: row 0 is the header,
		// rows 1 to 3 are pictures and row 4 is the footer. An empty goodsList gives 0, so getView
		// is never asked to read goodsList.get(0).
		return goodsList.isEmpty() ? 0 : getSectionCount() + 2;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a fresh view on every call; convertView is not reused.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Goods goods = goodsList.get(0);
		if (position == 0) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			TextView nameView = new TextView(context);
			nameView.setText(goods.getProductName());
			row.addView(nameView);
			TextView priceView = new TextView(context);
			priceView.setText(goods.getSellPrice());
			row.addView(priceView);
			TextView collectView = new TextView(context);
			// A collection value of 1 means already collected; any other value shows the plain
			// collect text.
			collectView.setText(goods.getCollectionProduct() == 1 ? "已收藏" : "收藏");
			collectView.setOnClickListener(collectListener);
			row.addView(collectView);
			return row;
		}
		// Tested after the header check because with no middle rows the count is 2, so row 1 is
		// the footer.
		if (position == getCount() - 1) {
			LinearLayout row = new LinearLayout(context);
			Button cartButton = new Button(context);
			cartButton.setText("加入购物车");
			cartButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checked at click time, so buttons built before release do nothing once the
					// listener is cleared.
					if (actionListener != null) {
						actionListener.onCartClick(v);
					}
				}
			});
			row.addView(cartButton);
			Button buyButton = new Button(context);
			buyButton.setText("立即购买");
			buyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (actionListener != null) {
						actionListener.onBuyClick(v);
					}
				}
			});
			row.addView(buyButton);
			return row;
		}
		if (showFormat) {
			// Middle rows start at 1, so row n maps to element n - 1 of the list or picture array.
			Propertyinfo property = propertyList.get(position - 1);
			TextView propertyView = new TextView(context);
			propertyView.setText(property.getPropertykey() + "：" + property.getPropertyValue());
			return propertyView;
		}
		ImageView picView = new ImageView(context);
		picView.setAdjustViewBounds(true);
		ImageLoader2.displayImage(goods.getDiscriptPicList()[position - 1].getPicNewUrl(), picView,
				R.drawable.defaulticon_big);
		return picView;
	}

	/**
	 * 显示图文详情
	 */
	void showInfo() {
		showFormat = false;
		notifyDataSetChanged();
	}

	/**
	 * 显示规格参数
	 */
	void showFormat() {
		showFormat = true;
		notifyDataSetChanged();
	}

	/**
	 * 立即购买的订单类型
	 */
	String getOrderType() {
		return orderType;
	}

	/**
	 * 页面销毁时放开监听
	 */
	void release() {
		collectListener = null;
		actionListener = null;
	}

	/**
	 * 当前商品编号
	 */
	String getProductCode() {
		return goodsList.get(0).getProductCode();
	}

	void setCollectListener(View.OnClickListener collectListener) {
		this.collectListener = collectListener;
	}

	void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	interface ActionListener {
		void onCartClick(View v);

		void onBuyClick(View v);

		/**
		 * @param collect 商品当前的收藏状态，1为已收藏
		 */
		void onCollectGoodsClick(int collect);
	}
}
