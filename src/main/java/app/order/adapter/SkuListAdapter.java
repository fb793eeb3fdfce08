/*
 * Renders order-detail rows. Each SkuGoodsInfoEntity becomes one row with an optional sales-type
 * title bar and a body that holds one product view plus one view per gift. getView inflates or
 * reuses the row and bindItem fills it. bindItem resets the shared fields dividerVisibility and
 * firstItem and decides the divider state before it builds any child. buildItemView uses those
 * fields on its first call, so only the product view of each row receives that divider setting.
 * The constructor passes no items, so the list starts empty.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.entity.GiftInfoEnity;
import com.jalviria.qianheshengyun.app.entity.PropertyinfoForSku;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

import java.util.List;

/**
 *
 * 描述：订单详情适配器 <br>
 */
public class SkuListAdapter extends ArrayAdapter<SkuGoodsInfoEntity> {
	private Context context;
	/**
	 * Divider visibility for the first child built in the current row; bindItem sets it and
	 * buildItemView reads it once.
	 */
	private int dividerVisibility = View.GONE;
	/**
	 * True until the current row's first child is built; bindItem sets it and buildItemView clears
	 * it.
	 */
	private boolean firstItem = true;

	private ImageLoadingListener imageListener = new DefaultImageListener();

	public SkuListAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is fully rebuilt by bindItem: the title bar visibility is set in both
		// branches and the body is cleared, so no content from the previous item remains.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_detail_item,
					null);
		}
		bindItem(convertView, position);
		return convertView;
	}

	/**
	 * 给每个条目绑定数据
	 * 
	 * @param convertView
	 *            根View
	 * @param position
	 *            条目位置
	 */
	private void bindItem(View convertView, int position) {
		// Reset for each row so that values left by the previous row cannot carry over into this
		// one.
		dividerVisibility = View.GONE;
		firstItem = true;
		SkuGoodsInfoEntity item = getItem(position);
		LinearLayout ll_body = (LinearLayout) ViewFinder.findViewCached(
				convertView, R.id.ll_body);
		TextView tv_orderlistitem_ordername = (TextView) ViewFinder
				.findViewCached(convertView, R.id.tv_orderlistitem_ordername);
		TextView tv_orderlistietm_orderstatus = (TextView) ViewFinder
				.findViewCached(convertView, R.id.tv_orderlistietm_orderstatus);
		RelativeLayout rl_orderlistitem_tittle = (RelativeLayout) ViewFinder
				.findViewCached(convertView, R.id.rl_orderlistitem_tittle);

		// A non-empty sales type shows the title bar with the type and its info, and makes the
		// product view's divider visible. A null or empty type hides both.
		if (item.getSales_type() != null && !"".equals(item.getSales_type())) {
			dividerVisibility = View.VISIBLE;
			rl_orderlistitem_tittle.setVisibility(View.VISIBLE);
			tv_orderlistitem_ordername.setText(item.getSales_type());
			tv_orderlistietm_orderstatus.setText(item.getSales_info());
		} else {
			dividerVisibility = View.GONE;
			rl_orderlistitem_tittle.setVisibility(View.GONE);
		}

		if (ll_body != null) {
			// 清楚ll_body下所有子控件，将商品列表和赠品列表填充到ll_body中
			ll_body.removeAllViews();
			// The product view must be built first because it consumes firstItem. Gifts follow in
			// list order, so one gift gives a body of product, then gift.
			ll_body.addView(buildItemView(getItem(position)));
			List<GiftInfoEnity> giftList = item.getGiftList();
			if (giftList != null && giftList.size() > 0) {
				for (int i = 0; i < giftList.size(); i++) {
					ll_body.addView(buildItemView(giftList.get(i)));
				}
			}
		}

	}

	/**
	 * 创建item视图
	 * 
	 * @param obj
	 *            商品或赠品实体 SkuGoodsInfoEntity(商品) GiftInfoEnity(赠品)
	 * @return
	 */
	private LinearLayout buildItemView(Object obj) {
		LinearLayout lin = (LinearLayout) View
				.inflate(context, R.layout.order_item, null);
		ImageView iv_goodsicon = (ImageView) lin
				.findViewById(R.id.iv_orderlistitem_goodsicon);
		TextView tv_orderlistitem_goodsname = (TextView) lin
				.findViewById(R.id.tv_orderlistitem_goodsname);
		TextView order_giftlabel = (TextView) lin
				.findViewById(R.id.order_giftlabel);
		View dividerline = lin.findViewById(R.id.dividerline);
		TextView tv_orderlistitem_goodsprice = (TextView) lin
				.findViewById(R.id.tv_orderlistitem_goodsprice);

		TextView tv_tv_number = (TextView) lin.findViewById(R.id.order_tv_number);
		TextView order_tv_style = (TextView) lin.findViewById(R.id.order_tv_style);
		TextView order_tv_size = (TextView) lin.findViewById(R.id.order_tv_size);
		// Only the first view built after bindItem's reset gets the divider setting. Later gift
		// views keep whatever the order_item layout declares.
		if (firstItem) {
			dividerline.setVisibility(dividerVisibility);
			firstItem = false;
		}
		// 如果obj为普通商品
		if (obj instanceof SkuGoodsInfoEntity) {
			SkuGoodsInfoEntity entity = (SkuGoodsInfoEntity) obj;
			order_giftlabel.setVisibility(View.GONE);
			// A null or empty picture URL shows img_default and does not call the image loader.
			if (entity.getPic_url() != null
					&& !"".equals(entity.getPic_url())) {
				
				ImageLoader2.displayImage(entity.getPic_url(), iv_goodsicon, imageListener);
			} else {
				iv_goodsicon.setImageResource(R.drawable.img_default);
			}
			tv_orderlistitem_goodsname.setText(entity.getSku_name());

			tv_orderlistitem_goodsprice.setText("￥ " + entity.getSku_price());
			tv_tv_number.setText("x " + entity.getSku_num());
			
			/** 判断属性是否存在 */
			List<PropertyinfoForSku> sku_property = entity.getSku_property();
			// Property 0 fills the style line and each later property overwrites the size line.
			// With three properties, style shows property 0, size shows property 2, and property 1
			// is not shown.
			if (sku_property != null && sku_property.size() > 0) {
				for (int i = 0; i < sku_property.size(); i++) {
					// 第一个属性显示在款式栏
					if (i == 0) {
						order_tv_style.setText(sku_property.get(i)
								.getPropertyKey() + " : " + sku_property.get(i).getPropertyValue());
					} else {
						// 其余属性显示在尺寸栏
						order_tv_size.setText(sku_property.get(i)
								.getPropertyKey() + " : " + sku_property.get(i).getPropertyValue());
					}
				}
			}

		}
		// 如果obj为赠品
		if (obj instanceof GiftInfoEnity) {
			// Gift views set the gift label, picture, name and count but no price, so the price
			// text keeps the layout's value.
			order_giftlabel.setVisibility(View.VISIBLE);
			GiftInfoEnity enity = (GiftInfoEnity) obj;

			if (enity.getPic_url() != null && !"".equals(enity.getPic_url())) {
				ImageLoader2.displayImage(enity.getPic_url(), iv_goodsicon, imageListener);
			} else {
				iv_goodsicon.setImageResource(R.drawable.img_default);
			}
			tv_orderlistitem_goodsname.setText(enity.getSku_name());
			tv_tv_number.setText("x " + enity.getSku_num());
		}

		return lin;
	}
}
