/*
 * Lists the GoodsDB records of the local browsing history in R.layout.goodslist_item rows, with
 * image, name, struck-through market price and VIP price. createView only inflates the row;
 * bindView fills it each time it is shown.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.ViewFinder;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.GoodsDB;

import java.util.Collections;
import java.util.List;

import ui.adapter.BaseListAdapter;

/**
 * 本地浏览历史列表
 */
public class GoodsHistoryAdapter extends BaseListAdapter<GoodsDB> {

	public GoodsHistoryAdapter(Context context, List<GoodsDB> goods) {
		super(context, goods);
	}

	public void add(GoodsDB goods) {
		// Wraps the single record in a one-element list so it takes the same addItems path as a
		// batch.
		addItems(Collections.singletonList(goods));
	}

	@Override
	protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.goodslist_item, parent, false);
	}

	@Override
	protected void bindView(int position, GoodsDB goods, View convertView) {
		ImageView icon = (ImageView) ViewFinder.find(convertView, R.id.iv_goodslistitem_goodsicon);
		TextView name = (TextView) ViewFinder.find(convertView, R.id.tv_goodslist_goodsname);
		TextView marketPrice = (TextView) ViewFinder.find(convertView, R.id.tv_goodslistitem_normalprice);
		TextView price = (TextView) ViewFinder.find(convertView, R.id.tv_goodslistitem_vipuserprice);
		ImageLoader2.displayImage(goods.getImg_url(), icon);
		name.setText(goods.getGoods_name());
		// setFlags replaces the paint's flags rather than adding to them, so running it on every
		// bind of a recycled row gives the same result each time.
		marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The market price is formatted into the price_sign string, while the VIP price below is
		// shown as stored, without that format.
		marketPrice.setText(String.format(getContext().getResources().getString(R.string.price_sign), goods.getMarket_price()));
		price.setText(goods.getVipuser_price());
	}
}
